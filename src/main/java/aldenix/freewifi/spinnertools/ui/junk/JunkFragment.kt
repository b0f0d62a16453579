/*
 * Hosts the junk-cleaning home screen. It wires the grid and list tiles to tool activities, drives
 * the header clean view through a junk scan, and routes the storage-permission flows. The
 * permission check starts in initialize. It runs again after a permission result, after the app
 * settings screen returns, and when the clean view's permission icon is tapped, each time by
 * calling JunkScanController.check with this fragment. startScan sets the view to SCANNING and
 * hands JunkStore a ScanCallback that shares a Ref.LongRef counter. Size reports are posted
 * through handler and added to that counter, and onComplete replaces the running figure with the
 * summed item sizes and switches the view to CLEAN.
 */
package aldenix.freewifi.spinnertools.ui.junk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.android.base.util.WeakHandler
import com.android.base.vm.NoViewModel
import com.android.common.filegadget.ui.clean.FileCleanActivity
import com.android.common.filegadget.ui.duplicate.DuplicateFileActivity
import com.android.common.filegadget.ui.search.SearchActivity
import com.blankj.utilcode.util.Utils
import base.util.core.Logger
import lib.junk.scan.JunkStore
import lib.junk.scan.model.JunkGroup
import permissions.dispatcher.PermissionRequest
import kotlin.jvm.internal.Ref
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.FragmentJunkBinding
import aldenix.freewifi.spinnertools.ui.common.BaseFragment
import aldenix.freewifi.spinnertools.ui.junk.appmanager.AppManagerActivity
import aldenix.freewifi.spinnertools.ui.junk.batterysaver.BatterySaverActivity
import aldenix.freewifi.spinnertools.ui.junk.cpucooler.CpuCoolerActivity
import aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.NotificationCleanerActivity
import aldenix.freewifi.spinnertools.ui.junk.permission.StoragePermission
import aldenix.freewifi.spinnertools.ui.junk.permission.StoragePermissionRequestBottomSheetDialog
import aldenix.freewifi.spinnertools.ui.junk.phoneinfo.PhoneInfoActivity
import aldenix.freewifi.spinnertools.ui.junk.similarphoto.SimilarPhotoActivity
import aldenix.freewifi.spinnertools.ui.junk.videomanager.VideoManagerActivity
import aldenix.freewifi.spinnertools.ui.junk.view.HomeCleanView
import aldenix.freewifi.spinnertools.ui.memoryboost.source.MemoryBoostActivity

class JunkFragment : BaseFragment<NoViewModel, FragmentJunkBinding>(), View.OnClickListener {
    companion object {
        /**
         * Serves both as the log tag and as the key passed to JunkStore.startScan and finishScan,
         * so a scan is started and finished under the same name.
         */
        val TAG = JunkFragment::class.java.simpleName

    }

    /**
     * Carries scan progress from ScanCallback.onPublishSize, so ProgressRunnable updates the view
     * when the handler runs it rather than inside the callback.
     */
    private val handler: WeakHandler = WeakHandler()

    override fun onPreInit(savedInstanceState: Bundle?) {

    }

    /**
     * The permission check runs before the listeners are attached; updatePermissionIcon also
     * installs ivPermission's click handler, so without this call the icon does nothing when
     * tapped.
     */
    override fun initialize() {

        JunkScanController.check(this)

        updatePermissionIcon()

        setUpListener()
    }

    override fun loadData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the raw grant results after the base class has seen them, leaving the
        // controller to decide what a grant or denial leads to.
        JunkScanController.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_junk
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 35 is the request code used when opening the app settings screen
        if (requestCode == 35) {
            Logger.d(TAG, "onActivityResult")
            // The user may have changed the storage permission in settings, so the check is
            // repeated on return.
            JunkScanController.check(this)
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored rather than matched against the ids below.
        if (v == null) {
            return
        }
        when (v.id) {
            // The string passed to these start methods differs per tile and names the grid or list
            // entry that was tapped.
            R.id.item_junk_clean -> CleanActivity.start(activity, "main_grid_junk_files")
            R.id.item_cpu_cooler -> CpuCoolerActivity.start(activity, "main_grid_cpu_cooler")
            R.id.item_memory_boost -> MemoryBoostActivity.start(activity, "main_grid_memory_boost")
            R.id.item_battery_saver -> BatterySaverActivity.start(activity, "main_list_battery_saver")
            R.id.item_file_search -> SearchActivity.start(activity)
            // The four file tiles share FileCleanActivity and differ only in the int passed to it.
            R.id.item_empty_file -> FileCleanActivity.start(activity, 1000)
            R.id.item_large_file -> FileCleanActivity.start(activity, 1001)
            R.id.item_old_file -> FileCleanActivity.start(activity, 1002)
            R.id.item_new_file -> FileCleanActivity.start(activity, 1003)
            R.id.item_duplicate_file -> DuplicateFileActivity.start(activity)
            R.id.item_similar_photo -> SimilarPhotoActivity.start(activity, "main_list_similar_photo")
            R.id.item_app_manager -> AppManagerActivity.launch(activity)
            R.id.item_notification_cleaner -> NotificationCleanerActivity.start(activity)
            R.id.item_video_manager -> VideoManagerActivity.start(activity, "main_list_video_manager")
            R.id.item_device_info -> PhoneInfoActivity.start(activity)
            // The extra tiles are accepted but launch nothing, while an id that matches no branch
            // throws IllegalArgumentException.
            R.id.item_extra, R.id.item_extra_memory, R.id.item_extra_photo, R.id.item_extra_wechat -> {
            }

            else -> throw IllegalArgumentException("unknown id")
        }
    }

    /**
     * Registers this fragment as the click listener on the tiles. The clean view's permission icon
     * gets a lambda instead, which reruns the permission check without going through onClick.
     */
    fun setUpListener() {

        binding.itemMemoryBoost.setOnClickListener(this)
        binding.itemExtra.setOnClickListener(this)
        binding.itemJunkClean.setOnClickListener(this)

        binding.itemCpuCooler.setOnClickListener(this)
        binding.itemPhoneInfo.setOnClickListener(this)
        binding.itemFiles1000.setOnClickListener(this)
        binding.itemDuplicateFile.setOnClickListener(this)
        binding.itemSearch.setOnClickListener(this)

        binding.itemFiles1003.setOnClickListener(this)
        binding.itemFiles1002.setOnClickListener(this)
        binding.itemFiles1001.setOnClickListener(this)

        binding.homeCleanView.noStoragePermissionIconClickCallback = {
            JunkScanController.check(this)
        }

        binding.itemBatterySaver.setOnClickListener(this)
        binding.itemAppManager.setOnClickListener(this)
        binding.itemNotificationCleaner.setOnClickListener(this)
        binding.itemVideoManager.setOnClickListener(this)
        binding.itemSimilarPhoto.setOnClickListener(this)
    }

    fun updatePermissionIcon() {
        // With storage not granted and full access required, the permission icon is hidden; in
        // every other case its visibility is left as it is.
        if (!StoragePermission.isGranted(activity)) {
            if (StoragePermission.requiresFullAccess()) {
                binding.ivPermission.visibility = View.GONE
            }
        }
        // A tap toggles the permission: a granted one is revoked, otherwise it is requested. Both
        // callbacks reapply the same hide rule when StoragePermission invokes them.
        binding.ivPermission.setOnClickListener {
            if (StoragePermission.isGranted(activity)) {
                StoragePermission.revokePermission(activity, Runnable {
                    if (!StoragePermission.isGranted(activity)) {
                        if (StoragePermission.requiresFullAccess()) {
                            binding.ivPermission.visibility = View.GONE
                        }
                    }
                }, null)
            } else {
                StoragePermission.requestPermission(activity, Runnable {
                    if (!StoragePermission.isGranted(activity)) {
                        if (StoragePermission.requiresFullAccess()) {
                            binding.ivPermission.visibility = View.GONE
                        }
                    }
                }, null)
            }
        }
    }

    fun showRationaleForExternalStorage(request: PermissionRequest) {
        Logger.d(TAG, "showRationaleForExternalStorage")
        // Confirming the dialog calls proceed() on request.
        StoragePermissionRequestBottomSheetDialog(requireActivity()) { request.proceed() }.show()
    }

    /**
     * Uses the same bottom sheet as the rationale, but confirming opens the app's settings page,
     * whose return is caught in onActivityResult under code 35.
     */
    fun showStoragePermissionDialog() {
        Logger.d(TAG, "onExternalStorageDenied")
        StoragePermissionRequestBottomSheetDialog(requireActivity()) { openAppSettings() }.show()
    }

    private fun openAppSettings() {
        val packageName = Utils.getApp().packageName
        val localIntent = Intent()
        localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a package URI for this app so the settings screen opens on its details page.
        val uri = Uri.fromParts("package", packageName, null)
        localIntent.data = uri
        // Started for result, so coming back from settings reaches onActivityResult and reruns the
        // permission check.
        startActivityForResult(localIntent, 35)
    }

    /**
     * References the fragment and the total shared with startScan; startScan creates one per scan,
     * each with a new counter.
     */
    class ScanCallback(private val fragment: JunkFragment, private val total: Ref.LongRef) :
        JunkStore.ScanCallback {
        override fun onNext(junkGroup: JunkGroup) {

        }

        override fun onPublishSize(value: Long) {

            // Each reported size is wrapped in its own runnable and applied when the handler runs
            // it; for example, reports of 200 and 300 leave the total at 500.
            this.fragment.handler.post(ProgressRunnable(this, value))
        }

        override fun onComplete(list: List<JunkGroup>) {
            // The final figure is recomputed from every item of every group, not taken from the
            // running total; for example, one group with items of 100 and 150 plus another with
            // 250 gives 500.
            var size = 0L
            for (group in list) {
                for (item in group.items) {
                    size += item.size
                }
            }
            this.fragment.binding.homeCleanView.animateToSize(size)

            // Marks the scan finished under the same TAG used to start it, before the view
            // switches to CLEAN and the header takes the cleaned colour.
            JunkStore.getInstance().finishScan(TAG)
            this.fragment.binding.homeCleanView.setState(HomeCleanView.State.CLEAN)

            this.fragment.binding.layoutHeader.setBackgroundResource(R.color.junk_header_cleaned)

        }

        override fun onProgress(path: String?) {

        }

        // Adds the reported progress to the running total on the UI thread
        class ProgressRunnable(private val scan: ScanCallback, private val progress: Long) : Runnable {
            override fun run() {
                this.scan.total.element += this.progress
                this.scan.fragment.binding.homeCleanView.animateToSize(this.scan.total.element)
            }
        }

    }

    /**
     * Puts the view into SCANNING, then starts a scan with a fresh zeroed counter that progress
     * updates accumulate into.
     */
    fun startScan() {
        binding.homeCleanView.setState(HomeCleanView.State.SCANNING)

        val total = Ref.LongRef()
        total.element = 0L

        JunkStore.getInstance().startScan(TAG, ScanCallback(this, total))

    }

}
