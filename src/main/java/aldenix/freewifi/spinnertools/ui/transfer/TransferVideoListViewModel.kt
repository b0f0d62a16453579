/*
 * Reads local videos from MediaStore and publishes them through the videos LiveData.
 * loadLocalVideos wraps LocalVideoLoader in a Single, passes it through RxUtils.schedule and adds
 * the subscription to disposables. The fragment shares that set and onCleared disposes it.
 * Failures inside the query never reach LoadErrorLogger, because the loader catches them itself
 * and returns whatever rows it had collected.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import k.a.app.transfer.FileBean
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import lib.base.core.rx.RxUtils
import gadget.common.file.core.util.FileUtils
import base.util.core.Logger
import common.base.core.util.AppContext
import java.io.File
import java.util.concurrent.Callable

class TransferVideoListViewModel : ViewModel() {

    /**
     * Shared with the fragment, which adds its permission request here.
     */
    val disposables = CompositeDisposable()
    /**
     * Starts empty, so observers get a list and a zero count before any load finishes.
     */
    val videos = MutableLiveData<List<FileBean>>().apply {
        value = emptyList()
    }

    fun loadLocalVideos() {
        disposables.add(
            RxUtils.schedule(Single.fromCallable(LocalVideoLoader))
                .subscribe(object : Consumer<List<FileBean>> {
                    override fun accept(t: List<FileBean>?) {
                        Logger.info("TransferVideoViewModel", "loadLocalData success: $t")
                        // Replaces the whole list, so calling the load again overwrites the
                        // earlier result instead of appending to it.
                        videos.value = t
                    }
                }, LoadErrorLogger)
        )
    }

    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    private object LocalVideoLoader : Callable<List<FileBean>> {

        override fun call(): List<FileBean> {
            val result = arrayListOf<FileBean>()
            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION
            )
            var cursor: Cursor? = null
            try {
                val contentResolver = AppContext.getApp().contentResolver
                // Sorted by modification date descending, and rows are appended in cursor order,
                // so the newest video comes first.
                cursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC"
                )
                // A null cursor skips the loop and returns an empty list.
                while (cursor != null && cursor.moveToNext()) {
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                    val title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE))

                    // Rows whose file is no longer on disk are dropped, and the size comes from
                    // the file itself.
                    if (FileUtils.exists(path)) {
                        val length = File(path).length()
                        val info = FileBean(title, path, length, false)
                        result.add(info)
                    }
                }
            } catch (e: Exception) {
                // An exception stops the read partway, so the caller gets the rows gathered so
                // far, possibly none.
                e.printStackTrace()
            } finally {
                // Runs on both the success and the failure path.
                cursor?.close()
            }
            return result
        }
    }

    /**
     * Only logs errors that reach the subscriber.
     */
    private object LoadErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Logger.error("TransferVideoViewModel", "loadLocalData fail: $t")
        }
    }
}
