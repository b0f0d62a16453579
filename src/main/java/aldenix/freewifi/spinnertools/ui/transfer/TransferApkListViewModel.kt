package aldenix.freewifi.spinnertools.ui.transfer

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import k.a.app.transfer.ApkFileBean
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import lib.base.core.rx.applySchedulers
import common.base.core.util.AppContext
import base.util.core.Logger
import java.io.File
import java.util.concurrent.Callable

class TransferApkListViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    val items = MutableLiveData<List<ApkFileBean>>()

    init {
        items.value = listOf()
    }

    /**
     * Returns true when the FLAG_SYSTEM bit is set in the app's flags. It returns null when the
     * lookup throws or there is no application info, and `loadApps` then skips the app because it
     * only accepts `false`.
     */
    private fun isSystemApp(context: Context, packageName: String): Boolean? {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            packageInfo?.applicationInfo?.run {
                val mask = ApplicationInfo.FLAG_SYSTEM
                (flags and mask) == mask

            }
        } catch (e: Exception) {
            null
        }
    }

    // Loads the launchable, non-system apps
    fun loadApps() {
        // The query and icon loading run inside a Single, whose threads are chosen by
        // `applySchedulers`. Success replaces `items`; failure is only logged, so the list stays
        // as it was.
        disposables.add(Single.fromCallable(Callable {
            val intent = Intent()
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            val pm = AppContext.getApp().packageManager
            // The query returns one entry per launcher activity. Entries are merged by
            // package, so an app with two launcher activities is added once.
            pm.queryIntentActivities(
                intent,
                0
            )?.let { applicationList ->
                if (applicationList.isEmpty()) {
                    return@Callable emptyList<ApkFileBean>()
                }

                val apps = mutableListOf<ApkFileBean>()
                // Entries whose package name is null all share the key null, so only the first of
                // them is kept.
                applicationList.distinctBy { it.activityInfo?.packageName }.forEach {
                    val appInfo = it.activityInfo?.applicationInfo
                    it.activityInfo?.run {
                        appInfo?.apply {
                            if (isSystemApp(AppContext.getApp(), this@run.packageName) == false) {
                                // Apps with no label, source dir or icon are skipped with
                                // `return@forEach`, which moves on to the next entry.
                                val appName = (loadLabel(pm) ?: return@forEach).toString()
                                val sourceDir = sourceDir
                                    ?: return@forEach
                                val fileSize =
                                    File(appInfo.sourceDir).length()
                                val drawable =
                                    loadIcon(pm) ?: return@forEach
                                apps.add(
                                    ApkFileBean(
                                        appName,
                                        sourceDir,
                                        fileSize,
                                        drawable,
                                        false
                                    )
                                )
                            }
                        }
                    }
                }
                return@Callable apps
            }
            // Reached only when the query returns null.
            return@Callable emptyList<ApkFileBean>()
        }).applySchedulers()
            .subscribe(Consumer {
                Logger.debug(TAG, "loadData success: $it")
                items.value = it
            }, Consumer {
                Logger.error(TAG, "loadData fail: $it")

            }))
    }

    /**
     * Disposing stops any load that is still running, so it won't write to `items` after the model
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    companion object {
        private const val TAG = "TransferApkListViewMode"
    }
}
