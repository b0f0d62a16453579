/*
 * Drives the app end to end under Robolectric. It resolves the launcher activity from the package
 * manager and runs it, accepts the consent dialog and grants any requested permissions, then
 * follows the next explicit activity started and steps through each bottom-navigation tab. Between
 * steps the main looper is advanced so delayed work runs. Each save call takes its number from one
 * shared counter, so the file names sort in the order the screens were captured.
 */
package aldenix.freewifi.spinnertools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app from its launcher as a user would (taps Agree on the first run) and saves a PNG of each screen it
 * shows into target/screens, printing each screen's visible text. Run: see README ("Start the app").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour {
    private final File out = new File("target/screens");
    /**
     * Counts every image written by any save overload and supplies the two-digit prefix of each
     * file name.
     */
    private int shot;

    @Test
    public void tour() throws Exception {
        out.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Takes the first launcher match; when there is none, get(0) throws and the tour stops
        // before anything is drawn.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its window can
        // be drawn.
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        idle(Duration.ofMillis(500));
        save(activity, "launcher");
        // The cast assumes the launcher is a FragmentActivity and throws otherwise.
        DialogFragment consent = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("AgreementDialogFragment");
        // When no such dialog is showing, the click is skipped and the tour goes on.
        if (consent != null && consent.getDialog() != null) {
            // The screenshot comes before the click, so the dialog is saved as it first appears.
            save(consent.getDialog(), "consent");
            consent.getDialog().findViewById(R.id.header_text).performClick();
        }
        idle(Duration.ofMillis(500));
        // The system asks for the runtime permissions: the user allows them.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so
            // every requested permission is reported as granted.
            int[] results = new int[request.requestedPermissions.length];
            // The shadow grant makes later permission checks agree with the result reported to the
            // activity.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        idle(Duration.ofSeconds(4));
        Intent next;
        // getNextStartedActivity removes each intent as it returns it; intents with no component
        // are passed over until an explicit start turns up or none are left.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        if (next == null) {
            // With no explicit start, the launcher's shots are all the tour produces.
            return;
        }
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        idle(Duration.ofSeconds(1));
        BottomNavigationView navigation = main.findViewById(R.id.main_navigation);
        // Selecting each menu item switches tabs, and two seconds of idling let the tab load
        // before its shot, which is named after the item's title.
        for (int i = 0; navigation != null && i < navigation.getMenu().size(); i++) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(i).getItemId());
            idle(Duration.ofSeconds(2));
            save(main, "main-" + navigation.getMenu().getItem(i).getTitle());
        }
        // Without a tab bar, or with an empty one, the main screen is still saved once.
        if (navigation == null || navigation.getMenu().size() == 0) {
            save(main, "main");
        }
    }

    /**
     * Advances the main looper's clock by the duration and runs the tasks that fall due within it.
     */
    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void save(Activity activity, String name) throws IOException {
        save(activity.getWindow().getDecorView(), name);
        // Dialogs draw in their own windows, which the activity's decor view does not include, so
        // each showing one is saved separately with a -dialog suffix.
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    save(((DialogFragment) f).getDialog(), name + "-dialog");
                }
            }
        }
    }

    private void save(Dialog dialog, String name) throws IOException {
        save(dialog.getWindow().getDecorView(), name);
    }

    private void save(View root, String name) throws IOException {
        // createBitmap rejects zero sizes, so a view that has not been laid out still produces a 1
        // by 1 image.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Characters other than letters, digits and hyphens become underscores, so shot 3 named
        // "main-My tab" is written as 03-main-My_tab.png.
        File file = new File(out, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9-]", "_")));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + file + "\n" + text.toString().trim());
    }

    private void collectText(View view, StringBuilder text) {
        // A hidden or gone view is skipped together with all its children, since nothing beneath
        // it can show.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are left out, so no blank lines appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
