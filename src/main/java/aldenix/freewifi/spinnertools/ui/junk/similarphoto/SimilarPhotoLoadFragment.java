/*
 * Shows a similar-photo scan and its results, and lets the user pick which photos to clean. The
 * fragment gets a SimilarPhotoViewModel scoped to the host activity and observes its LiveData
 * fields. Those fields drive the scanning panel, the progress bar, the result list, the header
 * counts and the clean button. The ViewModel must be fetched before the recycler view and the
 * observers are set up, and the adapter must exist before the first list update arrives.
 * Confirming the clean dialog does not delete anything here. It hands off to the activity through
 * CleanCallback.startClean().
 */
package aldenix.freewifi.spinnertools.ui.junk.similarphoto;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.sdk.clean.picture.PhotoItem;
import com.sdk.clean.picture.SimilarPics;

import common.base.app.util.MessageUtils;
import common.base.core.util.AppContext;
import base.util.core.Logger;
import lib.ads.core.format.AdView;
import common.device.info.util.FileSizeUtil;

import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.SimilarPhotoLoadFragmentBinding;
import aldenix.freewifi.spinnertools.ui.junk.CleanActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

import app.core.feature.ui.junk.photo.CleanCallback;

import permissions.dispatcher.PermissionRequest;

/**
 * Receives the adapter's per-photo toggle events and forwards them to the ViewModel so the
 * selected byte total stays current.
 */
public class SimilarPhotoLoadFragment extends BaseFragment implements SimilarPhotoAdapter.OnPhotoClickListener {
    public SimilarPhotoLoadFragmentBinding binding;
    public SimilarPhotoViewModel viewModel;
    public CleanCallback callback;
    public SimilarPhotoAdapter adapter;
    /**
     * Latest group list received from the ViewModel, kept so updateEditMode can count photos
     * without asking the ViewModel again.
     */
    public List<SimilarPics> similarPics;
    public static final String TAG = SimilarPhotoLoadFragment.class.getSimpleName();
    public static SimilarPhotoLoadFragment newInstance() {
        Bundle args = new Bundle();
        SimilarPhotoLoadFragment fragment = new SimilarPhotoLoadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts as true, so the header checkbox first shows as selected; each tap flips it and pushes
     * the new state to the ViewModel.
     */
    public boolean allSelected = true;
    public final void updateSelectIcon() {
        binding.imageView.setImageResource(allSelected ? aldenix.freewifi.spinnertools.R.drawable.mail_checkbox_selected : aldenix.freewifi.spinnertools.R.drawable.mail_checkbox_unselect);
    }

    /**
     * The card is the clean button; its enabled state is switched by observeSelectedSize, so the
     * confirm dialog can only open while the selected size is above zero.
     */
    public final void setupClickListeners() {
        binding.cardView.setOnClickListener(view -> showClearConfirmDialog());

        binding.subtitleText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity is gone once the fragment is detached, so the restart and
                        // finish are skipped in that case.
                        if (getActivity() != null) {
                            CleanActivity.start(getActivity(), "similar_photo_emtpy_junk_files");
                            getActivity().finish();
                        }
                    }
                }
        );

    }

    public AdView adView;
    /**
     * Ignores an ad with no view. If the fragment is not yet added, the ad is only stored, and
     * updateEditMode attaches it later when results end with editMode false.
     */
    public void setAdView(AdView adView) {
        if (adView!=null && adView.getView()!=null) {
            this.adView =adView;
            if(isAdded()) {
                // Clearing first keeps contentLayout holding a single ad view when this is called
                // more than once.
                binding.contentLayout.removeAllViews();
                binding.contentLayout.addView(adView.getView());
            }
        }

    }

    public final void showClearConfirmDialog() {
        if (getActivity() == null || !isAdded()) {
            return;
        } else {
            // The title shows how many checked photos the ViewModel currently reports across all
            // groups.
            String delete$size = getString(R.string.pd_clean_selected, viewModel.getSelectedItems().size());
            new AlertDialog.Builder(getActivity())
                    .setTitle(delete$size)
                    .setMessage(R.string.pd_clean_selected_similar_photo_confirm)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> onClearConfirmed(dialog, which))
                    .show();
        }
    }

    /**
     * Dismisses first, then asks the host activity to run the clean; with no callback the dialog
     * just closes.
     */
    private void onClearConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (callback != null) {
            callback.startClean();
        }
    }

    /**
     * editMode comes from the ViewModel's hasSimilarPics, which is set when a scan completes. True
     * shows the result list and the footer with the clean button. False shows the scroll view
     * holding the ad. A null value leaves the layout unchanged.
     */
    private void updateEditMode(Boolean editMode) {
        if (editMode == null) {
            return;
        }
        binding.footerLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.scrollView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
        // With results, the toolbar scrolls away until collapsed; without them it only uses
        // enter-always, so it comes back on any downward scroll.
        if (editMode) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            if (adView!=null && adView.getView()!=null) {
                binding.contentLayout.removeAllViews();
                binding.contentLayout.addView(adView.getView());
            }
        }

        binding.collapsingToolbar.setLayoutParams(params);

        binding.recyclerView.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // Counts individual photos rather than groups: for example, groups of 2, 3 and 4 similar
        // photos give 9.
        int samePicCount = 0;
        if (similarPics != null && !similarPics.isEmpty()) {

            for (SimilarPics sp : similarPics) {
                samePicCount += sp.getSamePics().size();
            }
        }
        String countContent = getString(aldenix.freewifi.spinnertools.R.string.pd_photo_item_counter, samePicCount);
        binding.statusText.setText(countContent);
        binding.countText.setText(aldenix.freewifi.spinnertools.R.string.similar_photo_desc);
        // Setting the listener here replaces any earlier one, so repeated edit-mode updates do not
        // stack handlers.
        binding.imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        allSelected = !allSelected;
                        updateSelectIcon();
                        // Marks every photo in every group checked or unchecked, then triggers a
                        // list refresh and a size recount through the observers.
                        viewModel.setSelectAll(allSelected);
                    }
                }
        );
    }

    /**
     * The ViewModel publishes the path of the file being scanned; null updates are skipped so the
     * last shown path stays.
     */
    private void setHeaderText(String text) {
        if (text != null) {
            binding.statusText.setText(text);
        }
    }

    public final void initViews() {

    }

    @Override
    public void onPhotoToggled(PhotoItem photo) {
        viewModel.updateSelectedSize(photo);
    }

    public void startScan() {
        viewModel.startScan();
    }

    /**
     * Both finish helpers assume the fragment is still attached, since getActivity() is used
     * without a null check.
     */
    public void showErrorAndFinish() {
        MessageUtils.show(getActivity(), R.string.pd_scan_error);
        getActivity().finish();
    }

    public void showWarningAndFinish() {
        MessageUtils.show(getActivity(), R.string.storage_permission_denied_forever);
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(isAdded()) {
            // Scoping to the activity means the activity and other fragments in it get the same
            // ViewModel instance and scan state.
            viewModel = ViewModelProviders.of(getActivity()).get(SimilarPhotoViewModel.class);
            initViews();
            updateSelectIcon();
            // The adapter must exist before observeSimilarPics registers. LiveData delivers the
            // current value on registration, and showSimilarPics calls the adapter.
            setupRecyclerView();
            setupClickListeners();
            observeSimilarPics();
            observeSelectedChange();
            observeScanning();
            observeEditMode();
            observeHeaderText();
            observeProgressMax();
            observeProgress();
            observeSelectedSize();
            // Registered last, so any permission flow it starts runs against fully wired
            // observers.
            PermissionHelper.register(this);
        }
    }



    public final void setupRecyclerView() {
        // The adapter gets the list object currently held in the ViewModel's LiveData. The
        // ViewModel keeps updating that same list in place during a scan.
        adapter = new SimilarPhotoAdapter(getActivity(), viewModel.getSimilarPicsLiveData().getValue());
        adapter.setListener(this);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // If the divider drawable cannot be loaded, the decoration keeps its default divider.
        Drawable divider = ContextCompat.getDrawable(AppContext.get(), R.drawable.photo_divider);
        if (divider != null) {
            itemDecoration.setDrawable(divider);
        }
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement CleanCallback, otherwise this cast throws when the
        // fragment attaches.
        callback = (CleanCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SimilarPhotoLoadFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the registered permission handling can continue or stop
        // the scan.
        PermissionHelper.onResult(this, requestCode, grantResults);
    }

    public final void observeSimilarPics() {
        viewModel.getSimilarPicsLiveData().observe(getViewLifecycleOwner(), this::showSimilarPics);
    }

    public final void observeSelectedChange() {
        viewModel.selectionChanged.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean selectedChanged) {
                if (selectedChanged != null && selectedChanged) {
                    // The ViewModel sets this to true after select-all or deselect-all changes
                    // items in place, so the whole list is redrawn.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void observeScanning() {
        viewModel.getScanning().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean scanning) {
                if (scanning != null) {
                    binding.scanningLayout.setVisibility(scanning ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public final void observeEditMode() {
        viewModel.getHasSimilarPics().observe(getViewLifecycleOwner(), editMode -> updateEditMode(editMode));
    }

    public final void observeHeaderText() {
        viewModel.getFilePath().observe(getViewLifecycleOwner(), headerText -> setHeaderText(headerText));
    }

    public final void observeProgressMax() {
        viewModel.maxProgress.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer max) {
                // A null max hides the progress bar; any number shows it and sets its upper bound
                // for the progress values that follow.
                if (max != null) {
                    binding.loadingProgress.setVisibility(View.VISIBLE);
                    binding.loadingProgress.setMaxValue(max);
                } else {
                    binding.loadingProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void observeProgress() {
        viewModel.progress.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                if (progress != null) {
                    binding.loadingProgress.setProgress(progress);
                }
            }
        });
    }

    public final void observeSelectedSize() {
        viewModel.selectedSize.observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long selectedSize) {
                if (selectedSize == null) {
                    return;
                }
                // Above zero, the card is enabled and the label shows the formatted size. Zero or
                // below disables the card and shows the plain confirm label.
                if (selectedSize > 0) {
                    String size = FileSizeUtil.formatSize(selectedSize);
                    String content = getString(R.string.pd_clean_selected_confirmed, size);
                    binding.titleText.setText(content);
                    binding.titleText.setBackgroundResource(R.color.similar_photo_clean_enabled);
                    binding.cardView.setEnabled(true);
                } else {
                    binding.titleText.setText(R.string.pd_clean_selected_confirm);
                    binding.titleText.setBackgroundResource(R.color.similar_photo_clean_disabled);
                    binding.cardView.setEnabled(false);
                }
            }
        });
    }

    /**
     * Called for each group the scan finds. It stores the list, scrolls to the top and shows the
     * summed size of all groups. That size is split into a number and a unit for two text views.
     */
    private void showSimilarPics(List<SimilarPics> similarPics) {
        this.similarPics = similarPics;
        Logger.d(TAG, "subscribeSimilarPicsData observed");
        binding.countText.setText(R.string.similar_photo_scanning);
        // The ViewModel inserts each new group at index 0, so this notify and the scroll to
        // position 0 keep the newest group in view.
        adapter.notifyItemInserted(0);
        binding.recyclerView.scrollToPosition(0);
        long totalSize = 0;
        if (!similarPics.isEmpty()) {
            for (SimilarPics p : similarPics) {
                // Uses each group's own size: groups of 1 MB and 3 MB give 4 MB before splitting.
                totalSize += p.getSize();
            }
        }
        Pair<String, String> size = FileSizeUtil.splitSize(totalSize);
        binding.fontText.setText(size.first);
        binding.hintText.setText(size.second);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the permission request always
     * ends in proceed or cancel.
     */
    public void showActionDialog(PermissionRequest action) {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.pd_no_storage_confirm, (dialog, which) -> action.proceed())
                .setNegativeButton(R.string.pd_no_storage_cancel, (dialog, which) -> action.cancel())
                .setCancelable(false)
                .setMessage(R.string.pd_no_storage_permission)
                .show();
    }
}
