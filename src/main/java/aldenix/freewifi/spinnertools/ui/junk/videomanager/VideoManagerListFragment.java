/*
 * Shows the scanned videos in a three-column grid with a select-all toggle and a delete button,
 * backed by the activity's shared VideoManagerViewModel. onActivityCreated binds the scan result
 * and builds the grid over the view model's file list. Checkbox changes from the adapter and taps
 * on the select-all icon both update the view model and enable the delete card only while
 * something is selected. Pressing the delete card calls onDeleteClick on the host through
 * MediaCallback.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import lib.common.core.util.DensityUtils;

import app.booster.core.ui.junk.media.MediaCallback;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.VideoManagerListFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class VideoManagerListFragment extends BaseFragment {
    public static final String TAG = VideoManagerListFragment.class.getSimpleName();

    public VideoManagerViewModel viewModel;
    public MediaCallback callback;
    public VideoManagerListFragmentBinding binding;

    public VideoManagerListAdapter adapter;
    /**
     * Mirrors the select-all icon. It is true while the selected count is above zero, or after
     * select-all is turned on.
     */
    public boolean hasSelection = false;


    public static VideoManagerListFragment newInstance() {
        return new VideoManagerListFragment();
    }

    public final void setupRecyclerView() {
        // Three columns. GridSpaceDecoration needs this GridLayoutManager and throws for any other
        // layout manager.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter works on the view model's own list, not on a copy made here.
        adapter = new VideoManagerListAdapter(getActivity(), viewModel.getFileList());
        // The same 4 dp is used for both gaps and all four edges.
        binding.recyclerView.addItemDecoration(new GridSpaceDecoration(DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4)));
        adapter.setListener(hasSelection -> onSelectionChanged(hasSelection));
        binding.recyclerView.setAdapter(adapter);
        setupListeners();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        viewModel = ViewModelProviders.of(getActivity()).get(VideoManagerViewModel.class);
        binding.setScanResult(viewModel.getScanResult());
        setupRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MediaCallback; any other host makes this cast throw
        // ClassCastException.
        callback = (MediaCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = VideoManagerListFragmentBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    private void onSelectionChanged(boolean hasSelection) {
        updateSelectionState(hasSelection);
    }

    private void onDeleteClicked(View view) {
        if (callback != null) {
            callback.onDeleteClick();
        }
    }

    public final void updateSelectionState(boolean hasSelection) {
        // The view model is updated first. The delete card and icon then follow the selected count
        // it reports, not the single flag passed in.
        viewModel.updateSelection(hasSelection);
        if (viewModel.getScanResult().getSelectedCount() > 0) {
            binding.cardView.setEnabled(true);
            binding.imageView.setImageResource(R.drawable.ic_select_all_on);
            this.hasSelection = true;
        } else {
            binding.cardView.setEnabled(false);
            binding.imageView.setImageResource(R.drawable.ic_select_all_off);
            this.hasSelection = false;
        }
    }

    public final void setupListeners() {
        binding.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Flips between select-all and select-none regardless of the current count. The
                // adapter is then refreshed in full so every checkbox is rebound.
                hasSelection = !hasSelection;
                binding.imageView.setImageResource(hasSelection ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off);
                binding.cardView.setEnabled(hasSelection);
                viewModel.selectAll(hasSelection);
                adapter.notifyDataSetChanged();
            }
        });
        binding.cardView.setOnClickListener(v -> onDeleteClicked(v));
    }

}
