/*
 * Streams a list of files to a receiver over one TCP connection, handling one request at a time on
 * the IntentService worker thread. startTransfer packs the host name and the file list into an
 * Intent under the two keys that onHandleIntent reads back, and a request missing either is
 * dropped without sending. The handler connects, writes a header with the count, the names, the
 * sizes and the total, then writes the file bytes, and it closes the stream and socket whether or
 * not this succeeds.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.app.IntentService
import android.content.Context
import android.content.Intent
import base.util.core.Logger
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.Socket

class TransferSendService : IntentService("TransferSendService") {

    companion object {
        fun startTransfer(context: Context, hostname: String, fileTransferBeanList: ArrayList<FileTransferBean>) {
            val intent = Intent(context, TransferSendService::class.java)
            intent.putExtra("aldenix.freewifi.spinnertools.extra_hostname", hostname)
            intent.putExtra("extra_file_transfer_bean_list", fileTransferBeanList)
            context.startService(intent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        val hostname = intent.getStringExtra("aldenix.freewifi.spinnertools.extra_hostname") ?: return

        Logger.d("TransferSendService", "hostname: $hostname")

        val fileTransferBeanList =
            (intent.getSerializableExtra("extra_file_transfer_bean_list") as? ArrayList<FileTransferBean>) ?: return

        val socket = Socket()
        val port = 5555

        val buf = ByteArray(8192)
        (0 until buf.size).forEach {
            buf[it] = 0;
        }
        var len: Int
        var ops: DataOutputStream? = null

        // Sends the file count, each name and size, the total size, then the raw contents in order.
        try {
            // Binding to null picks an ephemeral local port on any address. The connect then waits
            // at most 10000 ms for the receiver on port 5555.
            socket.bind(null)
            socket.connect(InetSocketAddress(hostname, port), 10000)
            ops = DataOutputStream(socket.getOutputStream())

            Logger.d("TransferSendService", "传输文件的个数：${fileTransferBeanList.size}")
            ops.writeInt(fileTransferBeanList.size)

            Logger.d("TransferSendService", "传输文件列表：")
            var totalSize: Long = 0
            for (e in fileTransferBeanList) {
                // writeUTF prefixes the name with a two-byte length, so an encoded name must fit
                // in 65535 bytes.
                ops.writeUTF(e.fileName)
                ops.flush()
                ops.writeLong(e.fileSize)
                ops.flush()
                totalSize += e.fileSize
                Logger.d("TransferSendService", e.toString())
            }

            // Files of 100 and 250 bytes, for example, give a total of 350, and 350 content bytes
            // follow.
            ops.writeLong(totalSize)
            Logger.d("TransferSendService", "传输文件的总大小：$totalSize")
            ops.flush()

            // Contents are concatenated without separators, so each file must still hold exactly
            // its declared fileSize for the receiver's split to line up.
            for (e in fileTransferBeanList) {
                BufferedInputStream(FileInputStream(e.filePath)).use { fin ->
                    len = fin.read(buf)
                    // read returns up to 8192 bytes and returns -1 at end of file, so a 20000-byte
                    // file typically goes out as 8192, 8192 and 3616.
                    while (len != -1) {
                        ops.write(buf, 0, len)
                        len = fin.read(buf)
                    }
                }
            }

            Logger.d("TransferSendService", "文件传输完成")
        } catch (e: Exception) {
            // Any failure, including a connect timeout or a missing file, is only logged, and the
            // files not yet sent are skipped.
            Logger.e("TransferSendService", "onHandleIntent, error: $e")
        } finally {
            // Closing the stream also closes the socket; a socket that never connected is closed too.
            ops?.close()
            socket.close()
        }
    }
}
