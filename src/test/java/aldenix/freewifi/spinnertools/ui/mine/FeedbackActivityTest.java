/*
 * Drives FeedbackActivity under Robolectric along four paths. Blank content is refused with a
 * toast. A filled form reaches a local server started on the port from the app's own metadata URL.
 * A long press on the QR image opens a sheet whose action writes a JPEG into the public Pictures
 * folder. Denied storage ends in a toast with no sheet. Background results are waited for by
 * idling the main looper, once or in a polling loop, and the server started by one test is stopped
 * after it through the shared field.
 */
package aldenix.freewifi.spinnertools.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import aldenix.freewifi.spinnertools.R;
import app.lib.base.util.AppUtils;
import shared.base.kit.cloud.ParseServer;

/** The feedback screen: the form saved to the backend, and the QR code saved to the pictures folder. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Set only by the backend test and left null by the others, which is why the after-hook checks
     * it before stopping.
     */
    private ParseServer server;

    /**
     * Runs after every test, failed ones included, so a started server does not keep its port
     * bound into the next test.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and their
     * listeners are attached before a test clicks them.
     */
    private static FeedbackActivity open() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** Runs the main looper until a toast with the text shows, or fails after 20 s. */
    private static void awaitToast(int resId) throws InterruptedException {
        String expected = string(resId);
        // Polls up to 200 times, sleeping 100 ms and idling the main looper each round so work
        // posted back from background threads is delivered. The loop stops early once the latest
        // toast matches, and the assert after it reports the mismatch if the 20 s run out.
        for (int i = 0; i < 200 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyContentIsNotSent() {
        // Contact is filled and content is only spaces, so the refusal has to come from the
        // content being blank after trimming, not from a missing contact.
        FeedbackActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_contact)).setText("me@example.org");
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        activity.findViewById(R.id.submit_button).performClick();
        // Checked straight after the click with no idling, so the refusal toast is shown
        // synchronously on the click.
        assertEquals(string(R.string.feedback_cannot_submit_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filledFormIsSavedToTheBackend() throws Exception {
        // The server port comes from the same metadata URL the app posts to, so the local server
        // is the one that receives the app's save.
        Uri serverUrl = Uri.parse(AppUtils.getMetaData("parse_server_url"));
        server = ParseServer.start(serverUrl.getPort());

        FeedbackActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_content)).setText("The scan list stays empty");
        ((EditText) activity.findViewById(R.id.et_contact)).setText(" me@example.org ");
        // The contact was typed with surrounding spaces; the stored value is asserted without them
        // below.
        activity.findViewById(R.id.submit_button).performClick();
        // Waiting for the success toast ensures the save has finished before the server is
        // queried.
        awaitToast(R.string.feedback_ok);

        // The class path is appended with no separator, so this relies on the metadata URL ending
        // in '/'.
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "classes/feed_back").openConnection();
        // Queries are sent with the app's application id header, read from the same metadata as
        // the app uses.
        connection.setRequestProperty("X-Parse-Application-Id", AppUtils.getMetaData("parse_application_id"));
        String body;
        try (InputStream in = connection.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONArray results = new JSONObject(body).getJSONArray("results");
        // Exactly one stored row shows the click saved the form once.
        assertEquals(1, results.length());
        JSONObject saved = results.getJSONObject(0);
        assertEquals("The scan list stays empty", saved.getString("content"));
        // Stored without the spaces typed in, so the contact is trimmed before saving.
        assertEquals("me@example.org", saved.getString("contact"));
        assertEquals(10, saved.getString("objectId").length());
    }

    @Test
    public void longPressSavesTheQrCodeToPictures() throws Exception {
        // Granted up front so the long press opens the sheet directly instead of raising a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity activity = open();
        activity.findViewById(R.id.screenshot_image).performLongClick();
        // Idling commits the dialog fragment transaction, so the tag lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("QrCodeDialogFragment");
        // In this sheet the subtitle view carries the save action.
        sheet.getDialog().findViewById(R.id.subtitle_view).performClick();
        awaitToast(R.string.my_like_save_qr_code_success);

        // The expected file name is built from a string resource plus ".jpg".
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                string(R.string.mine_wechat) + ".jpg");
        // A length above zero shows image bytes were written, not just an empty file created.
        assertTrue(saved.length() > 0);
    }

    @Test
    public void deniedStoragePermissionShowsTheMessage() {
        // No storage permissions are granted here, so the long press leads to a permission request
        // rather than the sheet.
        FeedbackActivity activity = open();
        activity.findViewById(R.id.screenshot_image).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's own recorded request code and permissions are fed back; the result array
        // holds two DENIED entries, one per permission the request is expected to contain.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(string(R.string.toast_permission_required), ShadowToast.getTextOfLatestToast());
        // After the denial no sheet fragment was added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("QrCodeDialogFragment"));
    }

    @Test
    public void rotatingWithTheQrSheetOpenClosesTheRecreatedSheet() {
        // Granted so the long press shows the sheet right away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        controller.get().findViewById(R.id.screenshot_image).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("QrCodeDialogFragment"));

        // recreate() runs a configuration change; the fragment manager restores the dialog
        // fragment, and the assert after idling requires the recreated activity to have dismissed
        // it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("QrCodeDialogFragment"));
    }
}
