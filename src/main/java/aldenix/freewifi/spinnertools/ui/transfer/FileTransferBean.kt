/*
 * A Serializable record of a file's name, size and path, where the path defaults to an empty
 * string.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import java.io.Serializable

data class FileTransferBean(
    val fileName: String,
    val fileSize: Long,
    val filePath: String = "",
) : Serializable {
    companion object {
        private const val serialVersionUid: Long = 1L
    }
}
