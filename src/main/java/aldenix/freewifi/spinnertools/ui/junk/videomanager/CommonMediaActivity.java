/*
 * Hosts a media scan flow in one fragment container, shared by subclasses that choose the media
 * type. onCreate stores a ScanAction built from getMediaType() in the activity-scoped
 * VideoManagerViewModel and hands the storage permission check to PermissionHelper. startScan
 * shows the scan fragment, starts the scan and then observes the view model: list results swap in
 * the list or empty fragment, and message events lead to the result screen. The list fragment
 * reaches onDeleteClick through MediaCallback, which swaps in the delete fragment. The fragments
 * share state only through the same view model instance.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import common.base.core.util.AppContext;
import common.base.app.util.MessageUtils;

import java.util.List;

import app.booster.core.ui.junk.media.MediaCallback;
import app.booster.core.ui.junk.media.PermissionHelper;

import aldenix.freewifi.spinnertools.R;

import aldenix.freewifi.spinnertools.ui.junk.videomanager.bean.ScanAction;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;

import permissions.dispatcher.PermissionRequest;

public abstract class CommonMediaActivity extends BaseActivity implements MediaCallback {
    public VideoManagerViewModel viewModel;

    /**
     * Created once per activity instance, so showScanFragment can check whether this exact
     * fragment is already added.
     */
    public VideoManagerScanFragment scanFragment = VideoManagerScanFragment.newInstance();
    /**
     * Stays null until the first empty result, and is kept so an ad that loads later can still be
     * handed to the visible empty fragment.
     */
    public VideoManagerEmptyFragment emptyFragment = null;

    /**
     * Stored in the ScanAction during onCreate. observeViewModel treats type 1 as grouped results
     * and any other value as a flat file list.
     */
    public abstract int getMediaType();

    @Override
    public GeneralResultFragment createResultFragment() {
        // The result screen gets a fixed key and a title read through the application-wide context
        // rather than this activity.
        return GeneralResultFragment.newInstance("mediaActivity", AppContext.get().getString(R.string.video_manager_result));
    }

    @Override
    public void onAdLoaded(View view) {
        // showEmptyFragment may run before the ad has loaded, so this late call passes the ad in.
        // VideoManagerEmptyFragment.setContentView ignores a null ad or one without a view.
        super.onAdLoaded(view);
        if (emptyFragment != null) {
            emptyFragment.setContentView(nativeAd);
        }
    }

    @Override
    public void onDeleteClick() {
        FragmentManager manager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the swap go through even after the activity state was
        // saved, where commit would throw.
        manager.beginTransaction().replace(R.id.fragment_container, VideoManagerDeleteFragment.newInstance(), VideoManagerDeleteFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Shows the plain permission-denied message and closes the activity. showScanFailedAndFinish
     * differs only in using the denied-forever message.
     */
    public void showDeleteFailedAndFinish() {
        MessageUtils.show(this, R.string.storage_permission_denied);
        finish();
    }

    public void showScanFailedAndFinish() {
        MessageUtils.show(this, R.string.storage_permission_denied_forever);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // ViewModelProviders.of(this) scopes the view model to this activity, so every fragment
        // that calls of(getActivity()) receives this same instance.
        viewModel = ViewModelProviders.of(this).get(VideoManagerViewModel.class);
        // The scan action is set before the permission check because observeViewModel and the scan
        // fragment both read it.
        viewModel.setScanAction(new ScanAction(getMediaType(), getString(R.string.video_manager_scan_start)));
        // The scan is not started here. The permission request goes through PermissionHelper, and
        // its answer is fed back to it from onRequestPermissionsResult.
        PermissionHelper.startScanWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        PermissionHelper.onRequestPermissionsResult(this, i, iArr);
    }

    public void startScan() {
        showScanFragment();
        // Observers are attached after the scan starts. LiveData hands the latest value to a new
        // observer, so a result posted in between is not lost.
        viewModel.startScan();
        observeViewModel();
    }

    /**
     * Null and empty both count as no media. Any non-empty list creates a fresh list fragment,
     * which reads the files from the view model itself.
     */
    private void onMediaListLoaded(List list) {
        if (list == null || list.size() == 0) {
            showEmptyFragment();
        } else {
            showListFragment();
        }
    }

    /**
     * Same outcome as onMediaListLoaded, but fed from the file list LiveData used for every type
     * except 1.
     */
    private void onMediaListChanged(List list) {
        if (list == null || list.size() == 0) {
            showEmptyFragment();
        } else {
            showListFragment();
        }
    }

    /**
     * The message content is ignored, and any event goes straight to the result screen through
     * reload.
     */
    private void onMessageEvent(String str) {
        reload();
    }

    public final void reload() {
        showResult();
    }

    public final void showScanFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // Both checks keep a repeated call from replacing the container again while the scan
        // fragment is shown. This swap uses commit, so it throws if the state has already been
        // saved.
        if (!scanFragment.isAdded() && manager.findFragmentByTag(VideoManagerScanFragment.TAG) == null) {
            manager.beginTransaction().replace(R.id.fragment_container, scanFragment, VideoManagerScanFragment.TAG).commit();
        }
    }

    public final void showListFragment() {
        FragmentManager manager = getSupportFragmentManager();
        VideoManagerListFragment videoManagerListFragment = VideoManagerListFragment.newInstance();
        manager.beginTransaction().replace(R.id.fragment_container, videoManagerListFragment, VideoManagerListFragment.TAG).commitAllowingStateLoss();
    }

    public final void showEmptyFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // A new empty fragment is made each time. setContentView runs before the commit, so the
        // fragment only stores the ad and attaches it once its view exists.
        emptyFragment = VideoManagerEmptyFragment.newInstance();
        emptyFragment.setContentView(nativeAd);
        manager.beginTransaction().replace(R.id.fragment_container, emptyFragment, VideoManagerScanFragment.TAG).commitAllowingStateLoss();
    }

    public void showConfirmDialog(final PermissionRequest confirmAction) {
        // The dialog is not cancelable, so it closes only through one of the two buttons. Each
        // button settles the PermissionRequest with proceed or cancel.
        new AlertDialog.Builder(this).setPositiveButton(R.string.pd_no_storage_confirm, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                        confirmAction.proceed();
                    }
                }).setNegativeButton(R.string.pd_no_storage_cancel, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                        confirmAction.cancel();
                    }
                }).setCancelable(false).setMessage(R.string.video_no_storage_permission).show();
    }

    public final void observeViewModel() {
        // Only one list LiveData is observed. VideoManagerActivity returns type 2, so it takes the
        // file list branch.
        if (viewModel.getScanAction().getType() == 1) {
            viewModel.getGroupListLiveData().observe(this, list -> onMediaListLoaded(list));
        } else {
            viewModel.getFileListLiveData().observe(this, list -> onMediaListChanged(list));
        }
        // Message events are observed for both media types.
        viewModel.getMessageEvent().observe(this, str -> onMessageEvent(str));
    }
}
