/*
 * Shows the empty-result text and icon and can also host an ad view. The ad can arrive before or
 * after the view exists. setContentView stores it and attaches it at once only if the fragment is
 * added, and onActivityCreated attaches any stored ad when the view is built.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import lib.ads.core.format.AdView;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.VideoManagerEmptyFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class VideoManagerEmptyFragment extends BaseFragment {
    public VideoManagerEmptyFragmentBinding binding;
    public AdView contentView;

    public static VideoManagerEmptyFragment newInstance() {
        return new VideoManagerEmptyFragment();
    }

    public void setContentView(AdView adView) {
        // A missing ad, or one without a view, is ignored, and any ad stored earlier stays in
        // place.
        if (adView == null || adView.getView() == null) {
            return;
        }
        contentView = adView;
        // If the fragment isn't added yet, attaching is left to onActivityCreated.
        if (isAdded()) {
            binding.emptyContainer.addView(contentView.getView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = VideoManagerEmptyFragmentBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VideoManagerViewModel viewModel = ViewModelProviders.of(getActivity()).get(VideoManagerViewModel.class);
        binding.emptyText.setText(R.string.video_manager_empty);
        binding.emptyIcon.setImageResource(R.drawable.ic_video_empty);
        if (contentView != null && contentView.getView() != null) {
            binding.emptyContainer.addView(contentView.getView());
        }
    }
}
