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
import com.junk.scanner.JunkStore
import com.junk.scanner.bean.JunkGroup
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

/**
 * Every view given this listener must have its id handled in onClick, or the click throws.
 */
class JunkFragment : BaseFragment<NoViewModel, FragmentJunkBinding>(), View.OnClickListener {
    companion object {
        val TAG = JunkFragment::class.java.simpleName

    }

    /**
     * Scan progress goes through this handler before it changes total or the view.
     */
    private val handler: WeakHandler = WeakHandler()

    override fun onPreInit(savedInstanceState: Bundle?) {

    }

    override fun initialize() {

        // The same check runs again after returning from app settings and when the no-permission
        // icon is tapped.
        JunkScanController.check(this)

        updatePermissionIcon()

        setUpListener()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_junk
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 35 is the request code used when opening the app settings screen
        if (requestCode == 35) {
            Logger.d(TAG, "onActivityResult")
            // Re-checks after returning from the settings screen that openAppSettings opens.
            JunkScanController.check(this)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Ids in the empty branch are ignored on purpose; any id not listed throws
        // IllegalArgumentException.
        when (v.id) {
            2131362290 -> CleanActivity.start(activity, "main_grid_junk_files")
            2131362282 -> CpuCoolerActivity.start(activity, "main_grid_cpu_cooler")
            2131362293 -> MemoryBoostActivity.start(activity, "main_grid_memory_boost")
            2131362280 -> BatterySaverActivity.start(activity, "main_list_battery_saver")
            2131362287 -> SearchActivity.start(activity)
            // 1000 to 1003 go to FileCleanActivity unchanged, matching itemFiles1000 to
            // itemFiles1003.
            2131362286 -> FileCleanActivity.start(activity, 1000)
            2131362291 -> FileCleanActivity.start(activity, 1001)
            2131362297 -> FileCleanActivity.start(activity, 1002)
            2131362295 -> FileCleanActivity.start(activity, 1003)
            2131362285 -> DuplicateFileActivity.start(activity)
            2131362308 -> SimilarPhotoActivity.start(activity, "main_list_similar_photo")
            2131362271 -> AppManagerActivity.launch(activity)
            2131362296 -> NotificationCleanerActivity.start(activity)
            2131362312 -> VideoManagerActivity.start(activity, "main_list_video_manager")
            2131362284 -> PhoneInfoActivity.start(activity)
            2131362281, 2131362294, 2131362309, 2131362314 -> {
            }

            else -> throw IllegalArgumentException("unknown id")
        }
    }

    /**
     * Each view registered here needs a matching branch in onClick.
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

        binding.homeCleanView.setNoStoragePermissionIconClickCallback {
            JunkScanController.check(this)
        }

        binding.itemBatterySaver.setOnClickListener(this)
        binding.itemAppManager.setOnClickListener(this)
        binding.itemNotificationCleaner.setOnClickListener(this)
        binding.itemVideoManager.setOnClickListener(this)
        binding.itemSimilarPhoto.setOnClickListener(this)
    }

    fun updatePermissionIcon() {
        // Hides the icon only when permission is missing and full access is required; otherwise
        // visibility is left as is.
        if (!StoragePermission.isGranted(activity)) {
            if (StoragePermission.requiresFullAccess()) {
                binding.ivPermission.visibility = View.GONE
            }
        }
        binding.ivPermission.setOnClickListener {
            if (StoragePermission.isGranted(activity)) {
                // After a revoke or a request, the same hide rule is applied again.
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

    fun showRationaleForExternalStorage(request: o.a.a) {
        Logger.d(TAG, "showRationaleForExternalStorage")
        // Confirming the dialog calls a() on request.
        StoragePermissionRequestBottomSheetDialog(requireActivity()) { request.a() }.show()
    }

    fun showStoragePermissionDialog() {
        Logger.d(TAG, "onExternalStorageDenied")
        // Confirming opens app settings; the result comes back to onActivityResult with request
        // code 35.
        StoragePermissionRequestBottomSheetDialog(requireActivity()) { openAppSettings() }.show()
    }

    private fun openAppSettings() {
        val packageName = Utils.getApp().packageName
        val localIntent = Intent()
        localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", packageName, null)
        localIntent.data = uri
        // 35 must match the request code checked in onActivityResult.
        startActivityForResult(localIntent, 35)
    }

    /**
     * total is shared with every ProgressRunnable of one scan and changed only inside posted
     * runnables.
     */
    class ScanCallback(private val fragment: JunkFragment, private val total: Ref.LongRef) :
        JunkStore.ScanCallback {
        override fun onItemScanned(junkGroup: JunkGroup) {

        }

        override fun onProgress(value: Long) {

            // Posted rather than applied here, so total and the view are only updated where the
            // handler runs.
            this.fragment.handler.post(ProgressRunnable(this, value))
        }

        override fun onScanCompleted(list: MutableList<JunkGroup>) {
            // The final size is summed from all items, not taken from total; items of 10 and 20
            // give 30.
            var size = 0L
            for (group in list) {
                for (item in group.items) {
                    size += item.size
                }
            }
            this.fragment.binding.homeCleanView.animateToSize(size)

            // Uses the same TAG that startScan passed to JunkStore.
            JunkStore.getInstance().finishScan(TAG)
            this.fragment.binding.homeCleanView.setState(HomeCleanView.State.CLEAN)

            this.fragment.binding.layoutHeader.setBackgroundResource(2131099849)

        }

        override fun onScanPath(path: String?) {

        }

        // Adds the reported progress to the running total on the UI thread
        class ProgressRunnable(private val scan: ScanCallback, private val progress: Long) : Runnable {
            override fun run() {
                // Progress values add up: 100 then 50 shows 150.
                this.scan.total.element += this.progress
                this.scan.fragment.binding.homeCleanView.animateToSize(this.scan.total.element)
            }
        }

    }

    fun startScan() {
        binding.homeCleanView.setState(HomeCleanView.State.SCANNING)

        // A new total per scan, so a new scan starts counting from 0.
        val total = Ref.LongRef()
        total.element = 0L

        JunkStore.getInstance().startScan(TAG, ScanCallback(this, total))

    }

}
