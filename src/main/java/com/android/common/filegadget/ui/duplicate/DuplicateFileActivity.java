/*
 * A screen that scans for duplicate files and lets the user tick and delete them. Once permission
 * is granted it starts the scan through the view model and shows a FileScanDialog, which the
 * scan-progress LiveData updates. A null progress value closes that dialog. Group lists go to a
 * DuplicateAdapter, whose callbacks open a file, toggle a tick or delete a single file. The delete
 * button removes every ticked path. Each delete result from the view model closes the loading
 * indicator.
 */
package com.android.common.filegadget.ui.duplicate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.common.filegadget.R;
import com.android.common.filegadget.common.BaseActivity;
import com.android.common.filegadget.databinding.ActivityDuplicateFileBinding;
import com.android.common.filegadget.ui.adapter.DuplicateAdapter;
import com.android.common.filegadget.ui.dialog.FileScanDialog;

import gadget.common.file.core.GadgetConfig;
import gadget.common.file.core.data.duplicate.DuplicateGroup;
import gadget.common.file.core.model.FileItem;
import gadget.common.file.core.util.FileUtils;

import java.util.List;

/**
 * 重复文件清理
 */
public class DuplicateFileActivity extends BaseActivity<DuplicateFileViewModel, ActivityDuplicateFileBinding> {
    public DuplicateAdapter adapter;
    public FileScanDialog scanDialog;

    public static void start(Context context) {
        // Opens the screen with the banner hidden.
        startWithBanner(context, false);
    }

    public static void startWithBanner(Context context, boolean showBanner) {
        Intent intent = new Intent(context, DuplicateFileActivity.class);
        // setupViews reads the same key back to decide whether the banner is visible.
        intent.putExtra("intent_show_banner", showBanner);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_duplicate_file;
    }

    @Override
    public void onPermissionGranted() {
        viewModel.startScan(getApplicationContext());
        // Passing finish as the stop listener means the stop button leaves the whole screen, not
        // just the dialog.
        scanDialog = new FileScanDialog(this, this::finish);
        scanDialog.show();
    }

    public final void setupViews() {
        binding.bannerLayout.setVisibility(getIntent().getBooleanExtra("intent_show_banner", false) ? View.VISIBLE : View.GONE);
        binding.titleBar.setBackgroundResource(GadgetConfig.getInstance().getThemeConfig().titleBackground);
        initTitleBar(binding.titleBar);
        binding.setViewModel(viewModel);

        adapter = new DuplicateAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(new DuplicateAdapter.OnItemListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                // The loading indicator shown here is closed by dismissLoading in onLoadingChanged
                // when the delete result is emitted.
                showLoading();
                viewModel.deleteFile(DuplicateFileActivity.this, fileItem);
            }

            @Override
            public void onItemClick(String filePath) {
                Log.i("DuplicateFileActivity", "onItemClick filePath = " + filePath);
                // Empty paths, and paths with no open intent, are ignored. A launch failure, such
                // as no app handling the file type, is swallowed.
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                Intent intent = FileUtils.getOpenFileIntent(filePath);
                if (intent == null) {
                    return;
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

            @Override
            public void onSelectStateChanged(int groupPosition, int childPosition) {
                Log.i("DuplicateFileActivity", "onSelectStateChanged groupPosition = " + groupPosition
                        + " , childPosition = " + childPosition);
                // toggleItem flips the tick, updates the counts and the group's select state, and
                // then posts the group position to itemChanged.
                viewModel.toggleItem(groupPosition, childPosition);
            }
        });

        // 清理按钮
        binding.btnDelete.setOnClickListener(this::onDeleteClick);

        // 优化提示close
        binding.ivTipsClose.setOnClickListener(this::onBannerCloseClick);
    }

    public final void observeData() {
        viewModel.getFileGroups().observe(this, this::onListChanged);
        viewModel.getSelectionState().observe(this, this::onLoadingChanged);
        viewModel.getItemChanged().observe(this, this::onItemChanged);
        viewModel.getScanProgress().observe(this, this::onScanProgress);
    }

    private void onDeleteClick(View view) {
        // The batch delete ends in the same delete-result emission, which closes this loading
        // state through onLoadingChanged.
        DuplicateFileActivity.this.showDeleteLoading();
        viewModel.clearSelection();
    }

    private void onBannerCloseClick(View view) {
        binding.tipsLayout.setVisibility(View.GONE);
    }

    /**
     * Only the empty case changes visibility. A non-empty list leaves the tips, bottom bar and
     * empty view as they are.
     */
    private void onListChanged(List<DuplicateGroup> groups) {
        adapter.submitList(groups);
        if (groups == null || groups.isEmpty()) {
            showEmpty();
        }
    }

    private void onLoadingChanged(Boolean isLoading) {
        // The Boolean is ignored, so any delete result, success or failure, closes the loading
        // indicator.
        dismissLoading();
    }

    private void onItemChanged(Integer position) {
        // The payload reaches the adapter's partial bind, so only the check state of the group at
        // this position is refreshed.
        adapter.notifyItemChanged(position, "refreshCheckState");
    }

    /**
     * progress[0] is passed as the total and progress[1] as the count, in updateProgress's order.
     * A null value is taken as the end of the scan and closes the dialog.
     */
    private void onScanProgress(int[] progress) {
        if (progress == null) {
            if (scanDialog.isShowing()) {
                scanDialog.dismiss();
            }
            return;
        }
        if (scanDialog.isShowing()) {
            scanDialog.updateProgress(progress[0], progress[1]);
        }
    }

    /**
     * Hides the tips and the bottom action area and shows the empty view in their place.
     */
    public final void showEmpty() {
        binding.tipsLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and observers are set up before checkPermission, so the adapter, binding and
        // scan-progress observer already exist when onPermissionGranted starts the scan.
        DuplicateFileActivity.this.setupViews();
        DuplicateFileActivity.this.observeData();
        checkPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the scan dialog from staying attached to the window of a destroyed
        // activity.
        if (scanDialog != null && scanDialog.isShowing()) {
            scanDialog.dismiss();
        }
    }
}
