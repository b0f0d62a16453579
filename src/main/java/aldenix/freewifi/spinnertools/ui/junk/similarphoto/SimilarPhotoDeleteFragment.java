/*
 * Shows a deleting animation and runs the deletion of the selected similar photos. The host
 * context is cast to CleanCallback when the fragment attaches. Once the activity exists, the
 * fragment takes the activity-scoped SimilarPhotoViewModel, observes checkDone, and calls
 * deleteSelected one second later. Any non-null checkDone value sends the host on to its result
 * screen. Meanwhile the animation keeps restarting its first tenth.
 */
package aldenix.freewifi.spinnertools.ui.junk.similarphoto;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.core.feature.ui.junk.photo.CleanCallback;

import aldenix.freewifi.spinnertools.databinding.SimilarPhotoDeleteFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class SimilarPhotoDeleteFragment extends BaseFragment {
    public static final String TAG = SimilarPhotoDeleteFragment.class.getSimpleName();
    public SimilarPhotoDeleteFragmentBinding binding;
    public CleanCallback callback;
    public SimilarPhotoViewModel viewModel;

    private void startDelete() {
        viewModel.deleteSelected();
    }

    public static SimilarPhotoDeleteFragment newInstance() {
        Bundle args = new Bundle();
        SimilarPhotoDeleteFragment fragment = new SimilarPhotoDeleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void observeDeleteState() {
        // The view lifecycle owner removes this observer when the view is destroyed, so no
        // callback reaches a fragment that has no view.
        viewModel.checkDone.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Any non-null value counts as finished, whether true or false.
                if (aBoolean != null && callback != null) {
                    callback.finishAndReturn();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Scoping to the activity gives the same model instance that the activity and its other
        // fragments use.
        viewModel = ViewModelProviders.of(getActivity()).get(SimilarPhotoViewModel.class);
        observeDeleteState();
        // Runs on the main thread after a one-second delay, so the animation is on screen before
        // deletion starts.
        binding.animationView.postDelayed(() -> startDelete(), 1000);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement CleanCallback, otherwise the cast throws ClassCastException.
        callback = (CleanCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is assigned here, before onViewCreated and onActivityCreated use it.
        binding = SimilarPhotoDeleteFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Loop only the first part of the animation
                if (animation.getAnimatedFraction() > 0.1f) {
                    binding.animationView.setProgress(0.f);
                }
            }
        });
    }
}
