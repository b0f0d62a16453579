/*
 * Backs the feedback screen. It saves a bundled QR code image into the public Pictures folder and
 * uploads user feedback through ParseHelper. Both operations report their outcome by posting a
 * string resource id to result, which the screen shows as a toast. The image save runs inside an
 * Rx Single scheduled by RxUtils, and its subscription is kept in disposables so that onCleared
 * can stop it.
 */
package aldenix.freewifi.spinnertools.ui.mine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.parse.ParseException
import com.parse.SaveCallback
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.ui.common.UserFeedBack
import shared.base.kit.cloud.ParseHelper
import lib.base.core.rx.RxUtils
import base.util.core.Logger
import common.base.core.util.AppContext

class FeedbackViewModel : ViewModel() {

    /**
     * Holds the QR save subscription until onCleared disposes it.
     */
    private val disposables = CompositeDisposable()

    private val mutableResult = MutableLiveData<Int>()
    val result: LiveData<Int> = mutableResult

    fun saveWeChatQrCode() {
        // Skips onSuccess when the subscriber has already gone, such as after onCleared disposed
        // it.
        val observable = Single.create<Boolean> {
            val result = saveQrCodeToGallery()
            if (!it.isDisposed) {
                it.onSuccess(result)
            }
        }
        disposables.add(RxUtils.applySchedulers(observable).subscribe({
            Logger.debug("FeedbackViewModel", "saveWeChatQrCode success: $it")
            if (it) {
                mutableResult.value = R.string.my_like_save_qr_code_success
            } else {
                mutableResult.value = R.string.my_like_save_qr_code_fail
            }
        }, {
            Logger.warn("FeedbackViewModel", "saveWeChatQrCode error: $it")
            mutableResult.value = R.string.my_like_save_qr_code_fail
        }))
    }

    /**
     * 微信二维码保存路径
     */
    private fun saveQrCodeToGallery(): Boolean {
        // Writes into the shared Pictures directory and creates it if it is missing. The file name
        // is the mine_wechat string plus ".jpg", so each save overwrites the previous file.
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
        val appDir = File(path)
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        // 文件名
        val fileName = "${AppContext.getApp().getString(R.string.mine_wechat)}.jpg"
        val file = File(appDir, fileName)
        try {
            val bitmap = BitmapFactory.decodeResource(AppContext.getApp().resources, R.drawable.mine_wechat_qr_code)
            val fos = FileOutputStream(file)
            // Uses JPEG at quality 100, and the return value of compress becomes the method's
            // result; an IOException while opening or writing the file leads to false.
            val result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()

            // 最后通知图库更新
            MediaScannerConnection.scanFile(AppContext.getApp(), arrayOf(file.path), null, null)
            return result
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    fun submitUserFeedback(content: String?, contact: String?) {
        // Content that is null, empty or only whitespace is rejected without a network call;
        // contact may be empty and is trimmed.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content?.trim())) {
            mutableResult.value = R.string.feedback_cannot_submit_empty
            return
        }
        val userFeedback = UserFeedBack()
        userFeedback.contact = contact?.trim() ?: ""
        userFeedback.content = content
        userFeedback.userId = ""
        ParseHelper.save(userFeedback, object : SaveCallback {
            override fun done(e: ParseException?) {
                Logger.warn("FeedbackViewModel", "submit: $e")
                // Success is a null exception; any exception yields the failed message.
                mutableResult.value = if (e == null) {
                    R.string.feedback_ok
                } else {
                    R.string.feedback_failed
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
