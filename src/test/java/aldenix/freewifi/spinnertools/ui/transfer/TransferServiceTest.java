/*
 * Tests the file receive and send services over loopback sockets in a Robolectric process. Each
 * receive test starts a receiver on a thread, waits for its server socket to bind, then writes a
 * hand-built batch: an int file count, a UTF name and long size per file, a long total, then all
 * contents back to back. Receivers are listed so teardown can close their sockets, and the send
 * test runs with no listener at all.
 */
package aldenix.freewifi.spinnertools.ui.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataOutputStream;
import java.io.File;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The receive service's rules on what it accepts, and the send service when nobody listens. */
@RunWith(RobolectricTestRunner.class)
public class TransferServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<TransferReceiveService> receivers = new ArrayList<>();

    /** Runs one receive, hands the connection to the sender, and waits for the receiver to finish. */
    private void receive(ThrowingConsumer<Integer> sender) throws Exception {
        TransferReceiveService receiver = Robolectric.buildService(TransferReceiveService.class).create().get();
        // onHandleIntent blocks while accepting and reading, so it runs on its own thread.
        Thread receiving = new Thread(() -> receiver.onHandleIntent(null));
        receiving.start();
        receivers.add(receiver);
        // Polls every 10 ms for up to 5 seconds, since connecting before the socket is bound would
        // be refused; after the deadline the sender runs anyway.
        long until = System.currentTimeMillis() + 5000;
        while ((receiver.getServerSocket() == null || !receiver.getServerSocket().isBound())
                && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        sender.accept(5555);
        // Waits at most 10 seconds so the assertions read the folder after the receiver finishes.
        receiving.join(10000);
    }

    @After
    public void closeLeftSockets() throws Exception {
        // A receiver that timed out may still hold its socket, which would keep the fixed port
        // busy for the next test.
        for (TransferReceiveService receiver : receivers) {
            if (receiver.getServerSocket() != null) receiver.getServerSocket().close();
        }
    }

    interface ThrowingConsumer<T> {
        void accept(T t) throws Exception;
    }

    @Test
    public void aNameOutsideTheTransferFolderRejectsTheBatch() throws Exception {
        receive(port -> {
            try (Socket socket = new Socket("127.0.0.1", port);
                 DataOutputStream out = new DataOutputStream(socket.getOutputStream())) {
                out.writeInt(2);
                out.writeUTF("ok.txt");
                out.writeLong(2);
                out.writeUTF("../escape.txt");
                out.writeLong(3);
                // Total of the sizes, 2 + 3 = 5, matching the bytes written next: "ok" for the
                // first file and "bad" for the second.
                out.writeLong(5);
                out.write("okbad".getBytes(StandardCharsets.UTF_8));
            } catch (SocketException closedOnTheBadName) {
                // The receiver may close the connection as soon as it reads the bad name.
            }
        });
        File dir = app.getExternalFilesDir("Transfer");
        // The valid first file must not remain either, since the whole batch is rejected, nor may
        // the escaping name land above the folder.
        assertFalse(new File(dir, "ok.txt").exists());
        assertFalse(new File(dir.getParentFile(), "escape.txt").exists());
    }

    @Test
    public void aSecondBatchIsReceivedInTheSameProcess() throws Exception {
        for (String name : new String[]{"first.txt", "second.txt"}) {
            receive(port -> {
                try (Socket socket = new Socket("127.0.0.1", port);
                     DataOutputStream out = new DataOutputStream(socket.getOutputStream())) {
                    out.writeInt(1);
                    out.writeUTF(name);
                    // Size and total both equal the name's length because the content is the name;
                    // these ASCII names give 9 bytes for first.txt.
                    out.writeLong(name.length());
                    out.writeLong(name.length());
                    out.write(name.getBytes(StandardCharsets.UTF_8));
                }
            });
            assertArrayEquals(name.getBytes(StandardCharsets.UTF_8),
                    Files.readAllBytes(new File(app.getExternalFilesDir("Transfer"), name).toPath()));
        }
    }

    @Test
    public void sendingWithNobodyListeningEndsTheRequestQuietly() throws Exception {
        File file = new File(app.getFilesDir(), "a.bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ArrayList<FileTransferBean> beans = new ArrayList<>();
        beans.add(new FileTransferBean("a.bin", 3, file.getPath()));
        Intent intent = new Intent(app, TransferSendService.class)
                .putExtra("aldenix.freewifi.spinnertools.extra_hostname", "127.0.0.1")
                .putExtra("extra_file_transfer_bean_list", beans);
        Robolectric.buildService(TransferSendService.class).create().get().onHandleIntent(intent);
        // Passes when onHandleIntent returns without throwing after the refused connection and the
        // source file still has its three bytes.
        assertEquals(3, file.length());
    }
}
