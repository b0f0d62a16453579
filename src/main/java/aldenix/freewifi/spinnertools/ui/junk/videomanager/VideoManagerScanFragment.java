/*
 * Shows the scanning screen while the view model scans. It binds the ScanAction set in
 * CommonMediaActivity and moves an icon up and down over the scan image until the view is
 * destroyed.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import aldenix.freewifi.spinnertools.databinding.VideoManagerScanFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class VideoManagerScanFragment extends BaseFragment {
    public static final String TAG = VideoManagerScanFragment.class.getSimpleName();
    public VideoManagerViewModel viewModel;
    public VideoManagerScanFragmentBinding binding;

    public ObjectAnimator objectAnimator;

    public static VideoManagerScanFragment newInstance() {
        return new VideoManagerScanFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = VideoManagerScanFragmentBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(VideoManagerViewModel.class);
        binding.setScanAction(viewModel.getScanAction());
        startAnimationWhenReady();
    }

    public final void startAnimationWhenReady() {
        // Posting to scanIcon delays the start until after layout, when its height is known.
        // Before layout the height would be 0 and the icon would not move.
        binding.scanIcon.post(() -> startAnimation());
    }

    private void startAnimation() {
        // Moves actionIcon down from its position by 90% of scanIcon's height. For a 200 px scan
        // icon it travels 180 px.
        objectAnimator = ObjectAnimator.ofFloat(binding.actionIcon, "translationY", 0f, binding.scanIcon.getHeight() * 0.9f);
        objectAnimator.setDuration(1000L);
        objectAnimator.setInterpolator(new LinearInterpolator());
        // Repeats forever and reverses each second, so the icon sweeps down and back until
        // cancelled.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animator never ends on its own, so it is cancelled along with the view.
        cancelAnimator(objectAnimator);
    }
}
