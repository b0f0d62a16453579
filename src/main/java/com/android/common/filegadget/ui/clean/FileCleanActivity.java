/*
 * Hosts a tabbed file-cleaning screen, with one FileCleanFragment per entry in fileTypes, and all
 * tabs share this activity's FileCleanViewModel. The "intent_type" extra picks the scan that
 * showScanDialog starts, the toolbar title and the clean type given to each fragment. Scan
 * progress from the view model drives the scan dialog, which is dismissed on a null value. The
 * clean result that follows a delete hides the loading indicator. Fragments report item actions
 * back through CleanListener.
 */
package com.android.common.filegadget.ui.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.common.filegadget.R;
import com.android.common.filegadget.common.BaseActivity;
import com.android.common.filegadget.databinding.ActivityEmptyFileBinding;
import com.android.common.filegadget.ui.dialog.FileScanDialog;

import gadget.common.file.core.GadgetConfig;
import lib.kit.core.release.Releaser;

import java.util.ArrayList;
import java.util.List;

public class FileCleanActivity extends BaseActivity<FileCleanViewModel, ActivityEmptyFileBinding>
        implements FileCleanFragment.CleanListener {

    /**
     * Launches without the banner; the intent type is read back with 1000 (empty files) as its
     * default wherever the extra is missing.
     */
    public static void start(Context context, int intentType) {
        startWithBanner(context, intentType, false);
    }

    /**
     * showBanner is used only to show or hide bannerContainer in setupViews.
     */
    public static void startWithBanner(Context context, int intentType, boolean showBanner) {
        Intent intent = new Intent(context, FileCleanActivity.class);
        intent.putExtra("intent_type", intentType);
        intent.putExtra("intent_show_banner", showBanner);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty_file;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        initData();
        observeViewModel();
    }

    /**
     * Assigned only in showScanDialog and read by updateScanProgress to show or dismiss progress.
     */
    public FileScanDialog scanDialog;

    @Override
    public void showScanDialog() {
        // Only types 1000 to 1003 start a scan in the view model; any other value starts none.
        viewModel.scan(getApplicationContext(), getIntent().getIntExtra("intent_type", 1000));
        // The dialog gets finish as its callback, so that callback closes the whole screen rather
        // than just the dialog.
        scanDialog = new FileScanDialog(this, this::finish);
        scanDialog.show();
    }

    @StringRes
    public final int getTitleRes(int intentType) {
        switch (intentType) {
            case 1000:
                return R.string.file_clean_empty_title;
            case 1001:
                return R.string.file_clean_biggest_title;
            case 1002:
                return R.string.file_clean_oldest_title;
            case 1003:
                return R.string.file_clean_recent_title;
            default:
                return R.string.file_clean_empty_title;
        }
    }

    public final void setupViews() {
        // Titles are matched to tabs by position, so this array needs at least as many entries as
        // fileTypes, because getPageTitle indexes it directly.
        String[] tabsTitle = getResources().getStringArray(R.array.tabs_title);
        List<Fragment> fragments = new ArrayList<>();
        // Tab i shows fileTypes[i], and every tab gets the same clean type from the intent.
        for (String fileType : fileTypes) {
            fragments.add(FileCleanFragment.newInstance(getIntent().getIntExtra("intent_type",
                    1000), fileType));
        }
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments, tabsTitle);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabIndicatorFullWidth(false);
        binding.toolbar.setBackgroundResource(GadgetConfig.getInstance().getThemeConfig().titleBackground);
        binding.bannerContainer.setVisibility(getIntent().getBooleanExtra("intent_show_banner", false) ?
                View.VISIBLE : View.GONE);
        setupToolbar(binding.toolbar);
        setTitle(getTitleRes(getIntent().getIntExtra("intent_type", 1000)));
        binding.setViewModel(viewModel);
        binding.btnSelectAll.setOnClickListener(this::onSelectAllClick);
        binding.btnClean.setOnClickListener(this::onDeleteClick);
    }

    private void onSelectAllClick(View view) {
        viewModel.toggleSelectAll();
    }

    /**
     * The loading indicator stays up until the clean result is emitted, and then
     * onScanStateChanged hides it.
     */
    private void onDeleteClick(View view) {
        showLoading();
        viewModel.clearData();
    }

    /**
     * A null value dismisses the dialog; otherwise index 0 and index 1 are passed to the dialog.
     * Both cases do nothing once the dialog is no longer showing.
     */
    private void updateScanProgress(int[] progress) {
        if (progress == null) {
            if (scanDialog.isShowing()) {
                scanDialog.dismiss();
            }
        } else {
            if (scanDialog.isShowing()) {
                scanDialog.updateProgress(progress[0], progress[1]);
            }
        }
    }

    /**
     * The Boolean is ignored; any clean-result emission ends the loading started in onDeleteClick.
     */
    private void onScanStateChanged(Boolean show) {
        hideLoading();
    }

    public final void observeViewModel() {
        viewModel.getProgress().observe(this, this::updateScanProgress);
        // Transformations.map runs its function only while observed, so the selection reset in
        // resetIfNeeded depends on this observer.
        viewModel.getSelectAllState().observe(this, this::onScanStateChanged);
    }

    /**
     * These keys go to each fragment and are used to look up that tab's list in the repository's
     * file map; "file_type_all" is also the list the view model counts selections against.
     */
    public static final String[] fileTypes = {
            "file_type_all",
            "file_type_image",
            "file_type_video",
            "file_type_audio",
            "file_type_other"
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cleaner != null) {
            cleaner.release();
        }
    }

    /**
     * Called by a fragment after an item action, before the view model handles that action.
     */
    @Override
    public void onCleanChanged() {
        onFileChanged();
    }

    public Releaser cleaner;


    /**
     * Holds the fragments built in setupViews; positions match between the fragments list and
     * titles.
     */
    public static class PageAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;
        public String[] titles;

        public PageAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing.
            return fragments == null ? 0 : fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
