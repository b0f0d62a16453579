package aldenix.freewifi.spinnertools.ui.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.app.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import k.a.app.transfer.TransferListenerRegistry;

/** The transfer tab as MainActivity shows it: the four lists, receiving, sending, and the P2P events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowP2pPeers.class)
public class TransferFragmentTest {
    private Application app;
    /**
     * Folder with the source files the fake apps and media rows point at; received copies are
     * compared against these.
     */
    private File media;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        // Trampoline runs work scheduled on Schedulers.io() synchronously on the subscribing
        // thread, so the lists are loaded by the time the tab is inspected.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The listener registry is static and outlives a test, so it is emptied before and after
        // each one.
        TransferListenerRegistry.listeners.clear();
        ShadowP2pPeers.peers.clear();
        FakeMediaStore.rows.clear();
        // Registered under the real media authority so the app's MediaStore queries are answered
        // by the fake.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        media = new File(app.getFilesDir(), "media");
        media.mkdirs();

        // Sizes are in bytes; file contents are seeded random data, so each name gives the same
        // bytes on every run.
        installApp("com.example.notes", "Notes", 3000);
        installApp("com.example.chess", "Chess", 5000);
        image("DCIM", "a.jpg", 100);
        image("DCIM", "b.jpg", 200);
        image("Screenshots", "c.png", 300);
        video("Holiday", "holiday.mp4", 4000);
        music("song.mp3", 20000);
        music("voice.m4a", 9000);
    }

    @After
    public void tearDown() {
        // Puts the default scheduler handlers back so later tests are not run on the trampoline.
        RxJavaPlugins.reset();
        TransferListenerRegistry.listeners.clear();
    }

    @Test
    public void eachTabListsWhatTheDeviceHoldsAndSelectionUpdatesTheBar() {
        TransferFragment fragment = openTab();
        // The share bar stays hidden while nothing is selected.
        assertEquals(View.GONE, fragment.binding.flShareLayout.getVisibility());

        RecyclerView apps = page(fragment, 0);
        assertEquals(3, apps.getAdapter().getItemCount()); // the two installed apps and this app
        assertEquals("3 apps", totalText(fragment, 0));
        RecyclerView pictures = page(fragment, 1);
        assertEquals(5, pictures.getAdapter().getItemCount()); // 2 album headers + 3 pictures
        assertEquals("3 pictures", totalText(fragment, 1));
        // One video row, so the video page lists one item.
        assertEquals(1, page(fragment, 2).getAdapter().getItemCount());
        RecyclerView music = page(fragment, 3);
        assertEquals(2, music.getAdapter().getItemCount());

        // Ticking both songs shows the bar with a count of 2. Unticking them one by one lowers the
        // count, and at zero the bar is hidden again.
        click(music, 0);
        click(music, 1);
        assertEquals(View.VISIBLE, fragment.binding.flShareLayout.getVisibility());
        assertEquals("2 selected", fragment.binding.tvCheckedItemCount.getText().toString());
        click(music, 0);
        assertEquals("1 selected", fragment.binding.tvCheckedItemCount.getText().toString());
        click(music, 1);
        assertEquals(View.GONE, fragment.binding.flShareLayout.getVisibility());
    }

    @Test
    public void anAppWithTwoLauncherActivitiesIsListedOnce() throws Exception {
        // A second launcher activity of an already installed package. The list still counts three
        // apps, so entries are not repeated per launcher activity.
        ResolveInfo second = new ResolveInfo();
        second.activityInfo = new ActivityInfo();
        second.activityInfo.packageName = "com.example.notes";
        second.activityInfo.name = "com.example.notes.QuickNote";
        second.activityInfo.applicationInfo = app.getPackageManager().getApplicationInfo("com.example.notes", 0);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), second);

        TransferFragment fragment = openTab();
        assertEquals(3, page(fragment, 0).getAdapter().getItemCount());
        assertEquals("3 apps", totalText(fragment, 0));
    }

    @Test
    public void sendWithNothingSelectedAsksToSelectFiles() {
        TransferFragment fragment = openTab();
        // secondImage opens the send/receive chooser, and secondaryText is its send choice; with
        // no selection only a toast follows.
        fragment.binding.secondImage.performClick();
        TransferSelectSendReceiveDialog dialog = (TransferSelectSendReceiveDialog) ShadowDialog.getLatestDialog();
        dialog.binding.secondaryText.performClick();
        assertEquals(app.getString(R.string.transfer_send_without_files_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiveCreatesAGroupAndStartsTheReceiverOnceConnected() {
        TransferFragment fragment = openTab();
        fragment.binding.secondImage.performClick();
        ((TransferSelectSendReceiveDialog) ShadowDialog.getLatestDialog()).binding.primaryText.performClick();
        TransferReceiveFileCreateGroupDialog dialog = (TransferReceiveFileCreateGroupDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 400 ms of looper time lets the dialog run its delayed switch back from the
        // creating-group page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View secondPanel = dialog.findViewById(R.id.second_panel);
        assertNotNull(secondPanel.getParent()); // shown again in place of the "creating group" page

        WifiP2pDevice self = new WifiP2pDevice();
        self.deviceName = "Phone R";
        // The this-device broadcast carries the local name, which fills both the dialog title and
        // the fragment's sender label.
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, self));
        idle();
        assertEquals("Phone R", ((android.widget.TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals("发送方：Phone R", fragment.binding.tvSendDeviceName.getText().toString());

        // A formed group with this device as owner makes it the receiver, so connecting starts
        // TransferReceiveService.
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = true;
        connect(fragment, info);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TransferReceiveService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void sendFindsThePeerConnectsAndMovesTheFilesOverLoopback() throws Exception {
        TransferFragment fragment = openTab();
        RecyclerView music = page(fragment, 3);
        click(music, 0);
        click(music, 1);

        // With files selected, actionButton opens the send dialog that lists discovered peers.
        fragment.binding.actionButton.performClick();
        TransferSendFileDialog dialog = (TransferSendFileDialog) ShadowDialog.getLatestDialog();
        WifiP2pDevice peer = new WifiP2pDevice();
        peer.deviceName = "Phone R";
        peer.deviceAddress = "02:00:00:00:00:01";
        peer.status = WifiP2pDevice.AVAILABLE;
        ShadowP2pPeers.peers.add(peer);
        // The peers-changed broadcast makes the fragment request peers, which the shadow answers
        // with the device added above.
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION));
        idle();
        assertEquals(1, dialog.adapter.getItemCount());
        // Measuring and laying out the dialog's list creates its view holders, so click() can find
        // position 0.
        dialog.binding.recyclerView.measure(0, 0);
        dialog.binding.recyclerView.layout(0, 0, 600, 600);
        click(dialog.binding.recyclerView, 0);

        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
        connect(fragment, info);
        assertEquals("接收方：Phone R", fragment.binding.tvReceiveDeviceName.getText().toString());

        // Once connected, the same actionButton starts the send service instead of opening the
        // dialog.
        fragment.binding.actionButton.performClick();
        idle();
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals(TransferSendService.class.getName(), send.getComponent().getClassName());

        overLoopback(send, "song.mp3", "voice.m4a");
    }

    @Test
    public void ticksStayOnEachPageAcrossPageSwitches() {
        TransferFragment fragment = openTab();
        // Ticks two apps, one picture entry, the video and a song, five in all, across four pages.
        click(page(fragment, 0), 0);
        click(page(fragment, 0), 1);
        click(page(fragment, 1), 1);
        click(page(fragment, 2), 0);
        click(page(fragment, 3), 0);
        assertEquals("5 selected", fragment.binding.tvCheckedItemCount.getText().toString());

        // Returning to the apps page after visiting the others rebinds its items, and both earlier
        // ticks must still show.
        RecyclerView apps = page(fragment, 0);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, apps.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.iv_checkbox).getVisibility());
        }
        click(apps, 0);
        assertEquals("4 selected", fragment.binding.tvCheckedItemCount.getText().toString());
    }

    @Test
    public void theGroupOwnerReceivesAgainAfterADisconnect() throws Exception {
        TransferFragment fragment = openTab();
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = true;
        // Two rounds: each connect must start a fresh receive service. The connection-changed
        // broadcast with no network info between rounds acts as the disconnect.
        for (String name : new String[]{"song.mp3", "voice.m4a"}) {
            connect(fragment, info);
            Intent started = shadowOf(app).getNextStartedService();
            assertNotNull(name, started);
            assertEquals(TransferReceiveService.class.getName(), started.getComponent().getClassName());
            ArrayList<FileTransferBean> files = new ArrayList<>();
            File file = new File(media, name);
            files.add(new FileTransferBean(name, file.length(), file.getPath()));
            // Acts as the peer phone: startTransfer records a send-service intent, which
            // overLoopback then runs against the receiver.
            TransferSendService.Companion.startTransfer(app, "127.0.0.1", files); // the sending phone
            overLoopback(shadowOf(app).getNextStartedService(), name);
            app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION));
            idle();
        }
    }

    @Test
    public void aFileThatCannotBeWrittenDoesNotPassItsBytesToTheNextFile() throws Exception {
        ArrayList<FileTransferBean> files = new ArrayList<>();
        // A zero-byte file goes first, so an empty file must not upset the ones after it.
        files.add(new FileTransferBean("empty.txt", 0, file("empty.txt", 0).getPath()));
        files.add(new FileTransferBean("song.mp3", 20000, new File(media, "song.mp3").getPath()));
        // An app named "AC/DC": its folder does not exist, so this file cannot be written.
        files.add(new FileTransferBean("AC/DC.apk", 3000, new File(media, "com.example.notes.apk").getPath()));
        files.add(new FileTransferBean("voice.m4a", 9000, new File(media, "voice.m4a").getPath()));
        TransferSendService.Companion.startTransfer(app, "127.0.0.1", files);
        // Only the first two names are compared; the name containing a slash cannot be written,
        // and the last file is checked separately below.
        overLoopback(shadowOf(app).getNextStartedService(), "empty.txt", "song.mp3");

        File next = new File(app.getExternalFilesDir("Transfer"), "voice.m4a");
        // If the failed file's 3000 bytes were left on the stream, they would be read as the start
        // of voice.m4a. The check accepts a missing file, but not one whose content differs from
        // the source.
        assertTrue("voice.m4a holds another file's bytes", !next.exists()
                || Arrays.equals(Files.readAllBytes(new File(media, "voice.m4a").toPath()), Files.readAllBytes(next.toPath())));
    }

    /** Runs a receive service and the given send request against it over loopback; the files arrive intact. */
    private void overLoopback(Intent send, String... names) throws Exception {
        // The receiver blocks while accepting a connection, so its handler runs on its own thread
        // and the sender runs on this one.
        TransferReceiveService receiver = Robolectric.buildService(TransferReceiveService.class).create().get();
        Thread receiving = new Thread(() -> receiver.onHandleIntent(null));
        receiving.start();
        try {
            // Waits up to 5 s for the server socket to be bound, so the sender does not connect
            // before the listener exists.
            long until = System.currentTimeMillis() + 5000;
            while ((receiver.getServerSocket() == null || !receiver.getServerSocket().isBound())
                    && System.currentTimeMillis() < until) {
                Thread.sleep(10);
            }
            Robolectric.buildService(TransferSendService.class).create().get().onHandleIntent(send);
            // The join has a 10 s limit; the finally then closes the socket so a receiver still
            // waiting does not hold the port into later tests.
            receiving.join(10000);
        } finally {
            if (receiver.getServerSocket() != null) receiver.getServerSocket().close();
        }
        // Received files are written under the app's external "Transfer" folder.
        File dir = app.getExternalFilesDir("Transfer");
        for (String name : names) {
            assertArrayEquals(name, Files.readAllBytes(new File(media, name).toPath()),
                    Files.readAllBytes(new File(dir, name).toPath()));
        }
    }

    @Test
    public void wifiDirectTurnedOffEmptiesThePeerListAndATapSearchesAgain() {
        TransferFragment fragment = openTab();
        click(page(fragment, 3), 0);
        fragment.binding.actionButton.performClick();
        TransferSendFileDialog dialog = (TransferSendFileDialog) ShadowDialog.getLatestDialog();
        // Reports Wi-Fi Direct as disabled while the send dialog is open.
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_DISABLED));
        idle();
        View empty = shownPage(dialog);
        assertTrue(hasText(empty, app.getString(R.string.transfer_send_file_empty_callback_text)));

        WifiP2pDevice peer = new WifiP2pDevice();
        peer.deviceName = "Phone R";
        ShadowP2pPeers.peers.add(peer);
        // Tapping the empty page starts a new search, and the loading page shows until peers
        // arrive.
        empty.performClick();
        assertTrue(hasText(shownPage(dialog), app.getString(R.string.transfer_send_file_loading_callback_text)));
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION));
        idle();
        assertEquals(1, dialog.adapter.getItemCount());
        // With a peer listed, the dialog shows its list container again in place of the status
        // page.
        assertEquals(dialog.binding.container, shownPage(dialog));
    }

    @Test
    public void deniedTransferPermissionsOpenNoDialog() {
        // Only fine location is denied; the other grants from setUp still hold.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TransferFragment fragment = openTab();
        fragment.binding.secondImage.performClick();
        ((TransferSelectSendReceiveDialog) ShadowDialog.getLatestDialog()).binding.primaryText.performClick();
        // The permission request goes through a headless fragment, and the denial is delivered to
        // it by hand with request code 1.
        Fragment headless = fragment.getChildFragmentManager().findFragmentByTag("RxPermissionsFragment");
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION};
        headless.onRequestPermissionsResult(1, asked, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(app.getString(R.string.message_please_allow_to_continue), ShadowToast.getTextOfLatestToast());
        // The chooser is still the latest dialog, so no group dialog was opened after the denial.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TransferSelectSendReceiveDialog);
    }

    /** The page LoadSir shows in the send dialog: the only child of the frame that took the list's place. */
    private static View shownPage(TransferSendFileDialog dialog) {
        // Child 1 of the dialog root is the frame holding the current page, and that page is its
        // first child.
        return ((android.view.ViewGroup) dialog.binding.getRoot().getChildAt(1)).getChildAt(0);
    }

    /**
     * Searches the view tree depth-first and returns true at the first TextView whose text equals
     * the given text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private TransferFragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.main_navigation))
                .setSelectedItemId(R.id.nav_transfer);
        // Idling lets the tab switch attach the transfer fragment before the fragments are
        // searched.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransferFragment) return (TransferFragment) f;
        }
        throw new AssertionError("no transfer tab");
    }

    private RecyclerView page(TransferFragment fragment, int index) {
        // Switching without animation makes the page current at once. "f" + index is the tag
        // ViewPager2's fragment adapter gives its pages, and it can be found once idling attaches
        // the page.
        fragment.binding.viewPagerFiles.setCurrentItem(index, false);
        idle();
        Fragment page = fragment.getChildFragmentManager().findFragmentByTag("f" + index);
        RecyclerView list = ((com.android.base.vm.BaseFragment<?, ?>) page).binding.getRoot().findViewById(R.id.recycler_view);
        // A fixed 720×1200 layout makes the list bind holders for its visible positions; without a
        // layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list;
    }

    private String totalText(TransferFragment fragment, int index) {
        Fragment page = fragment.getChildFragmentManager().findFragmentByTag("f" + index);
        return ((android.widget.TextView) page.getView().findViewById(R.id.tv_total_count)).getText().toString();
    }

    private void click(RecyclerView list, int position) {
        // Laid out again before each click because the adapter may have changed since the last
        // layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void connect(TransferFragment fragment, WifiP2pInfo info) {
        // The manager is shadowed by ShadowP2pPeers through @Config, so the extracted shadow has
        // that type.
        ShadowP2pPeers shadow = Shadow.extract(fragment.wifiP2pManager);
        shadow.setConnectionInfo(fragment.channel, info);
        // A connected P2P network in the broadcast makes the fragment ask for connection info,
        // which the shadow returns as set above.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, network));
        idle();
    }

    /** Runs the main looper, also after the list differ's background thread has posted its result. */
    private static void idle() {
        // Three rounds of idling then sleeping 20 ms give a background thread time to post its
        // result before the final idle delivers it.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File file(String name, int size) throws IOException {
        File f = new File(media, name);
        byte[] bytes = new byte[size];
        // Seeding with the name's hash gives the same bytes for a name on every run; a size of 0
        // writes an empty file.
        new Random(name.hashCode()).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    private void installApp(String pkg, String label, int size) throws IOException {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        // nonLocalizedLabel supplies the label directly, with no resources needed.
        appInfo.nonLocalizedLabel = label;
        // sourceDir points at a real file, so the app's size and its copy source exist on disk.
        appInfo.sourceDir = file(pkg + ".apk", size).getPath();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        resolve.activityInfo.applicationInfo = appInfo;
        // The launcher resolve entry is what makes the package appear in the apps list.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
    }

    private void image(String album, String name, int size) throws IOException {
        Map<String, Object> row = new HashMap<>();
        // Rows only need the columns the app's projection asks for; any other requested column
        // comes back null.
        row.put(MediaStore.Images.Media.DATA, file(name, size).getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        // The kind "images" must match the URI path segment FakeMediaStore reads.
        FakeMediaStore.add("images", row);
    }

    private void video(String title, String name, int size) throws IOException {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Video.Media.DATA, file(name, size).getPath());
        row.put(MediaStore.Video.Media.TITLE, title);
        FakeMediaStore.add("video", row);
    }

    private void music(String name, int size) throws IOException {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Audio.Media.DATA, file(name, size).getPath());
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        FakeMediaStore.add("audio", row);
    }
}
