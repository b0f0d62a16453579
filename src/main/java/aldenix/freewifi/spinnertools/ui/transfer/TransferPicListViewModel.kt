/*
 * Queries MediaStore for images and publishes them through items, grouped by bucket with a header
 * entry before each group. loadLocalData wraps LocalImageLoader in an RxJava Single, sets items on
 * success, logs on error, and keeps the subscription in disposables, which onCleared disposes.
 * items starts as an empty list, so observers receive a non-null value at once.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import k.a.app.transfer.MediaFileBean
import lib.base.core.rx.applySchedulers
import gadget.common.file.core.util.FileUtils
import base.util.core.Logger
import common.base.core.util.AppContext
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.Callable

private const val TAG = "TransferPicListViewModel"

class TransferPicListViewModel : ViewModel() {

    /**
     * Public so the fragment can add its own subscriptions; all of them are disposed together in
     * onCleared.
     */
    val disposables = CompositeDisposable()

    val items = MutableLiveData<List<MediaFileBean>>()

    init {
        items.value = emptyList()
    }

    /**
     * A stateless singleton used as the Single's Callable; each call runs a fresh query.
     */
    private object LocalImageLoader : Callable<List<MediaFileBean>> {

        override fun call(): List<MediaFileBean> {
            //查询图片
            var images = mutableListOf<MediaFileBean>()

            var cursor: Cursor? = null
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )
            try {
                val app = AppContext.getApp()
                // Rows come newest-modified first, and because the later sort compares bucket
                // names only and sortedWith is stable, that order holds within each bucket.
                cursor = app.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, "date_modified DESC"
                )
                // A null cursor from query makes this condition false, so the result stays empty.
                while (cursor?.moveToNext() == true) {
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    val displayName =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                    val folderName =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                    // Rows whose path fails FileUtils.isValidPath are skipped; each kept image is
                    // unchecked, media type 1, with its size read from disk by File.length.
                    if (FileUtils.isValidPath(path)) {
                        images.add(
                            MediaFileBean(
                                displayName,
                                path,
                                File(path).length(),
                                folderName, false, 1, ""
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // A failure during the query or reading keeps whatever rows were already added,
                // and finally closes the cursor in every case.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }

            // An empty result is returned without any headers.
            if (images.isEmpty()) return images

            // compareValues puts null bucket names first.
            images =
                images.sortedWith(Comparator { o1, o2 -> compareValues(o1.bucketDisplayName, o2.bucketDisplayName) }).toMutableList()
            // a header entry (media type 0) is put before each bucket
            val newImages = mutableListOf<MediaFileBean>()
            // lastItem holds the first item of the current bucket; a header is added whenever an
            // item's bucket name differs from it.
            var lastItem: MediaFileBean? = null
            for (item in images) {
                if (lastItem == null) {
                    lastItem = item
                    newImages += MediaFileBean(
                        "", "", 0, "", false, 0,
                        item.bucketDisplayName + "（" + images.count {
                            it.bucketDisplayName == item.bucketDisplayName
                        } + "）"
                    )
                } else if (lastItem.bucketDisplayName == item.bucketDisplayName) {
                } else {
                    lastItem = item
                    newImages += MediaFileBean(
                        "", "", 0, "", false, 0,
                        item.bucketDisplayName + "（" + images.count {
                            it.bucketDisplayName == item.bucketDisplayName
                        } + "）"
                    )
                }

                // Every image is appended after any header it triggers, so images keep their
                // sorted order.
                newImages += item
            }
            images = newImages

            return images
        }

    }

    /**
     * Only logs the error, so items keeps its previous value.
     */
    private object LoadErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable?) {
            Logger.e(TAG, "loadLocalData fail: $error")
        }
    }

    fun loadLocalData() {
        val disposable = Single.fromCallable(LocalImageLoader)
            .applySchedulers()
            .subscribe(
                {
                    Logger.d(
                        TAG,
                        "loadLocalData success:size=${it.size} $it, "
                    )

                    for (bean in it) {
                        Logger.d(TAG, "loadLocalData success: $bean")
                    }

                    // LiveData.setValue must be called on the main thread, so applySchedulers has
                    // to deliver the result there.
                    items.value = it
                },
                LoadErrorConsumer
            )
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Clears and disposes every subscription, including those added by the fragment.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

}
