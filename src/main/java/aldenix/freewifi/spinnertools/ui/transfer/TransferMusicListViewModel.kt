/*
 * Loads the device's audio files from MediaStore and publishes them through a LiveData that starts
 * as an empty list. loadLocalMusic runs MusicLoader through RxUtils.applySchedulers, sends the
 * result to musicList and passes failures to ErrorLogger. The fragment adds its own
 * storage-permission subscription to the same CompositeDisposable, and onCleared disposes all of
 * them together with any load still running.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import k.a.app.transfer.FileBean
import lib.base.core.rx.RxUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.Callable

class TransferMusicListViewModel : ViewModel() {
    val disposables = CompositeDisposable()
    val musicList = MutableLiveData<List<FileBean>>()

    init {
        musicList.value = listOf();
    }

    fun loadLocalMusic() {
        disposables.add(
            RxUtils.applySchedulers(
                Single.fromCallable(MusicLoader)
            ).subscribe(
                Consumer<List<FileBean>> {
                    LogUtils.dTag("TransferMusicListViewModel", "loadLocalData success: $it")
                    musicList.value = it
                },
                ErrorLogger
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Runs when the view model's owner scope ends; disposing also cancels a load still in
        // flight, so its result never reaches musicList.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            LogUtils.eTag("TransferMusicListViewModel", "loadLocalData fail: $t")
        }
    }

    object MusicLoader : Callable<List<FileBean>> {
        /**
         * Rows come newest first by date_modified. A null cursor yields an empty list. An
         * exception while reading is printed, and the rows gathered up to that point are still
         * returned, so the result can be partial rather than an error.
         */
        override fun call(): MutableList<FileBean> {
            val musicList = mutableListOf<FileBean>()
            val projection =
                arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME
                )
            var cursor: Cursor? = null
            try {
                cursor = Utils.getApp().contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null, null, "date_modified DESC"
                )

                while (cursor?.moveToNext() == true) {
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                    val name =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))

                    // Rows whose file does not exist are dropped. The size comes from File.length(),
                    // which is 0 for a missing file.
                    if (FileUtils.isFileExists(path)) {
                        File(path).also {
                            musicList += FileBean(name, path, it.length(), false)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closed on every path, including after an exception.
                cursor?.close()
            }

            return musicList
        }
    }
}
