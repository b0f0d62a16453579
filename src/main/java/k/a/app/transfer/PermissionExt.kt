@file:JvmName("PermissionExtensions")

package k.a.app.transfer

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable

/**
 * Extension forms of the helpers in PermissionExtKt, for callers that use receiver syntax.
 */
fun Fragment.ensureStoragePermission(action: () -> Unit): Disposable =
    PermissionExtKt.ensureStoragePermission(this, action)

fun AlertDialog.dismissSafely() = PermissionExtKt.dismissSafely(this)

fun Int.getTransferStatusText(): String = PermissionExtKt.getTransferStatusText(this)
