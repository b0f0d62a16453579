/*
 * Shows a looping animation while the selected videos are deleted, using the activity's shared
 * VideoManagerViewModel. CommonMediaActivity.onDeleteClick shows this fragment, and deletion
 * starts one second after its view is set up. The fragment does not observe the outcome itself.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import aldenix.freewifi.spinnertools.databinding.VideoManagerDeleteFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class VideoManagerDeleteFragment extends BaseFragment {
    public static final String TAG = VideoManagerDeleteFragment.class.getSimpleName();

    public VideoManagerDeleteFragmentBinding binding;
    public VideoManagerViewModel viewModel;

    private void startDelete() {
        viewModel.deleteSelected();
    }

    public static VideoManagerDeleteFragment newInstance() {
        return new VideoManagerDeleteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = VideoManagerDeleteFragmentBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to getActivity() gives the same view model that holds the selection made in the
        // list fragment.
        viewModel = ViewModelProviders.of(getActivity()).get(VideoManagerViewModel.class);

        binding.animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Rewinds to the start whenever the animation passes 10%, so only its opening part
                // repeats while deletion runs.
                if (animation.getAnimatedFraction() > 0.1f) {
                    binding.animationView.setProgress(0f);
                }
            }
        });
        // Deletion is posted on the animation view with a 1000 ms delay, so the animation is
        // visible before deleteSelected runs.
        binding.animationView.postDelayed(() -> startDelete(), 1000L);
    }
}
