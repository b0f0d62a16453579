/*
 * Receives a batch of files from one sender over TCP and writes them into the app's external
 * Transfer directory. Each start() queues an intent, and onHandleIntent serves those intents one
 * at a time on the service's worker thread. For each one it listens on port 5555, accepts one
 * client, reads a header and then the file bodies. The header is an int count, then a
 * modified-UTF-8 name and a long length per file, then a long total. The bodies follow back to
 * back in header order and are split only by those lengths, with the overflow from one read
 * carried into the next file through the shared buffer.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import common.base.core.util.AppContext
import base.util.core.Logger
import io.reactivex.disposables.CompositeDisposable
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Arrays

class TransferReceiveService : IntentService("TransferServerService") {

    /**
     * Null when shared storage is unavailable; in that case the connection is still accepted but
     * never read.
     */
    val transferDir = AppContext.get().getExternalFilesDir("Transfer")

    val disposables = CompositeDisposable()

    companion object {
        fun start(context: Context) {
            context.startService(Intent(context, TransferReceiveService::class.java))
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return LocalBinder()
    }

    inner class LocalBinder : Binder()

    override fun onDestroy() {
        super.onDestroy()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    var serverSocket: ServerSocket? = null


    override fun onHandleIntent(intent: Intent?) {
        serverSocket = ServerSocket()
        serverSocket?.apply {
            // Set before bind so the next intent can rebind port 5555 while the previous
            // connection lingers in TIME_WAIT.
            reuseAddress = true
            bind(InetSocketAddress(5555))
            // Blocks the worker thread with no timeout until a sender connects.
            val socket = accept()
            // One connection per request: the port is free again for the next request.
            close()
            val clientAddress = socket.inetAddress
            Logger.log(
                "TransferServerService",
                "客户端IP地址：${clientAddress.hostAddress}"
            )
            transferDir?.apply {
                if (!this.exists()) {
                    this.mkdirs()
                }
                var dis: DataInputStream? = null
                try {
                    dis = DataInputStream(BufferedInputStream(socket.getInputStream()))
                    val fileCount = dis!!.readInt()
                    val fileList = ArrayList<FileTransferBean>()
                    for (i in 0 until fileCount) {
                        val fileName = dis!!.readUTF()
                        val fileLength = dis!!.readLong()
                        // Rejects a name that resolves outside the directory before any file is
                        // created, which aborts the whole transfer with IOException; the returned
                        // File is discarded and the name is resolved again when writing.
                        resolveInside(this, fileName)
                        "接收文件：${fileName} => ${fileLength}".let {
                            Logger.log(
                                "TransferServerService",
                                it
                            )
                        }
                        fileList.add(FileTransferBean(fileName, fileLength))
                    }
                    // Once this many body bytes have been written the method returns, even if
                    // header entries remain.
                    val totalSize = dis!!.readLong()
                    Logger.log(
                        "TransferServerService",
                        "接收文件数目: $fileCount"
                    )
                    Logger.log(
                        "TransferServerService",
                        "接收文件列表："
                    )
                    fileList.forEach {
                        Logger.log(
                            "TransferServerService",
                            it.toString()
                        )
                    }
                    Logger.log(
                        "TransferServerService",
                        "接收文件总大小：${totalSize}"
                    )
                    val bufferSize = 1024 * 8


                    // Bytes of the next file already read into the buffer
                    var bufferCount = 0
                    val data = ByteArray(bufferSize)
                    var countProcess = 0L
                    for (i in 0 until fileCount) {
                        var fileLength: Long = 0
                        try {
                            // use closes the stream on every exit. The return statements inside
                            // are non-local and leave onHandleIntent itself, because use and apply
                            // are inline.
                            FileOutputStream(resolveInside(this, fileList[i].fileName)).use { it.apply {
                                var writeCount = 0
                                outerLoop@ while (true) {
                                    val count =
                                        if (bufferCount > 0) bufferCount else dis!!.read(data)
                                    // An early end of stream keeps the partial current file and
                                    // creates no later ones.
                                    if (count == -1) {
                                        return // 文件发送完毕
                                    }
                                    val currentLength = fileLength + count // 当前文件长度
                                    // Example: for a 10000-byte file, the first 8192-byte read is
                                    // written whole. The second read gives currentLength 16384, so
                                    // bufferCount is 6384 and writeCount is 1808. A read that ends
                                    // exactly at the file size passes this check, and the next
                                    // read is then split with writeCount 0.
                                    if (currentLength > fileList[i].fileSize) {
                                        bufferCount = (currentLength - fileList[i].fileSize).toInt()
                                        writeCount = count - bufferCount
                                        break@outerLoop
                                    }
                                    write(data, 0, count)

                                    countProcess += count // 总进度

                                    "${fileList[i].fileName}的传输进度2：${100 * currentLength / fileList[i].fileSize}%,${currentLength}".let {
                                        Logger.log(
                                            "TransferServerService",
                                            it
                                        )
                                    }

                                    "总接收进度1：${100 * countProcess / totalSize}%, $countProcess".let {
                                        Logger.log(
                                            "TransferServerService",
                                            it
                                        )
                                    }

                                    if (countProcess >= totalSize) {
                                        flush()
                                        this.close()
                                        return
                                    }
                                    bufferCount = 0
                                    "总接收进度2：${100 * countProcess / totalSize}%, $countProcess".let {
                                        Logger.log(
                                            "TransferServerService",
                                            it
                                        )
                                    }
                                    fileLength = currentLength
                                }
                                // Writes only the head of the buffer that completes this file.
                                write(data, 0, writeCount)
                                flush()
                                this.close()
                                "${fileList[i].fileName}的传输进度1：${100 * fileLength / fileList[i].fileSize}%,${fileLength}".let {
                                    Logger.log(
                                        "TransferServerService",
                                        it
                                    )
                                }
                                countProcess += writeCount

                                // In the example, this moves the 6384 carried bytes to index 0 for
                                // the next file.
                                compactBuffer(data, writeCount, bufferCount)
                                flush()
                                this.close()
                            } }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // An IOException reaches the outer catch and ends the transfer; any
                            // other exception is only printed, and the loop goes on to the next
                            // entry.
                            if (e is IOException) throw e
                        }
                        "总接收进度3：${100 * countProcess / totalSize}%, $countProcess".let {
                            Logger.log(
                                "TransferServerService",
                                it
                            )
                        }
                    }
                } catch (e: Exception) {
                    Logger.log(
                        "TransferServerService",
                        "onHandleIntent error: $e"
                    )
                } finally {
                    try {
                        // Closing this chain also closes the accepted socket, because closing a
                        // socket's input stream closes the socket.
                        dis?.close()
                    } catch (ignore: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Canonical paths resolve '..' and symbolic links before the prefix test. Requiring a
     * separator after the base path rejects the directory itself and any sibling that shares its
     * prefix, so '.' and '../Transfer2/a' both fail.
     */
    private fun resolveInside(dir: File, name: String): File {
        val base = dir.canonicalFile
        val target = File(base, name).canonicalFile
        if (!target.path.startsWith(base.path + File.separator)) {
            throw IOException("Invalid file name: $name")
        }
        return target
    }

    // Moves the bytes left after writeLen to the front of the buffer
    fun compactBuffer(buf: ByteArray, writeLen: Int, leftLen: Int) {
        // Leaves buf[0, leftLen) holding what was at buf[writeLen, writeLen + leftLen), with zeros
        // after it. The fresh array keeps source and destination from overlapping, and skipping
        // zero bytes changes nothing because the array starts zeroed. buf must hold at least 8192
        // bytes.
        ByteArray(8192).apply {
            for (i in 0 until leftLen) {
                if (buf[writeLen + i] != 0.toByte()) {
                    set(i, buf[writeLen + i])
                }
            }
            Arrays.fill(buf, 0.toByte())
            System.arraycopy(this, 0, buf, 0, 8192)
        }
    }
}
