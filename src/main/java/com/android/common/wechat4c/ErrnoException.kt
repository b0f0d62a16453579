/*
 * An exception carrying a numeric error code and a description; its localized message joins them
 * as "code & description".
 */
package com.android.common.wechat4c

class ErrnoException(val errorCode: Int, val errorDesc: String) : Exception() {
    companion object {
        const val ERROR_NO_PATH = 401
        const val ERROR_NOT_FILE = 402
    }

    override fun getLocalizedMessage(): String =
        "$errorCode & $errorDesc"
}
