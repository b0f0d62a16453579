/*
 * Robolectric tests of the app manager against two packages added to the shadow package manager.
 * loaded builds the screen, waits until its third tab's list fills, then advances the clock one
 * second. indexOf reads positions from a tab fragment's appList, which the tests use to check sort
 * order, removal and which apps have sizes. The tests tap a list row into the detail dialog, send
 * a package-removed broadcast, recreate the screen, and bind one size-page view holder to two rows
 * in turn.
 */
package aldenix.freewifi.spinnertools.ui.junk.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.waitFor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import aldenix.freewifi.spinnertools.R;

/** The app manager lists the installed apps in its tabs, sorted, and its detail dialog copies and uninstalls. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    /**
     * Builds the package with a fixed version, the given last-update time and a plain label, so
     * the list shows that label without needing resources.
     */
    private static void install(String pkg, String label, long updated) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "2.1";
        info.lastUpdateTime = updated;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Before
    public void setUp() {
        // Zebra is older but sorts last by name, so the update-time tab and the name tab must put
        // the two apps in opposite orders.
        install("com.example.zebra", "Zebra", 1000L);
        install("com.example.apple", "Apple", 3000L);
    }

    private static AppManagerActivity loaded() throws InterruptedException {
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // Up to 200 rounds of a 10 ms real sleep and 20 ms of looper clock while the name tab's
        // list is still empty.
        for (int i = 0; i < 200 && activity.fragments[2].appList.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // One more second lets the other tabs and the progress bar catch up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static int indexOf(AppManagerListFragment fragment, String pkg) {
        for (int i = 0; i < fragment.appList.size(); i++) {
            if (pkg.equals(fragment.appList.get(i).getPackname())) {
                return i;
            }
        }
        // -1 means the package is not in that tab's list.
        return -1;
    }

    @Test
    public void listsSortsAndOpensTheDetailDialog() {
        AppManagerActivity activity;
        try {
            activity = loaded();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Tab 0 by update time (oldest first), tab 2 by name.
        assertEquals(3, activity.binding.tabSegment.getChildCount());
        // Zebra (updated at 1000) comes before Apple (3000) in tab 0, while in tab 2 Apple
        // precedes Zebra alphabetically.
        assertEquals(true, indexOf(activity.fragments[0], "com.example.zebra") < indexOf(activity.fragments[0], "com.example.apple"));
        assertEquals(true, indexOf(activity.fragments[2], "com.example.apple") < indexOf(activity.fragments[2], "com.example.zebra"));
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        // Tap the row of Zebra in the first tab.
        RecyclerView list = activity.fragments[0].recyclerView;
        // A RecyclerView creates view holders only after measure and layout, and 2000 px of height
        // fits both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(indexOf(activity.fragments[0], "com.example.zebra"));
        assertNotNull(holder);
        assertEquals("Zebra", ((TextView) holder.itemView.findViewById(R.id.tv_app_name)).getText().toString());
        holder.itemView.performClick();
        // Runs the posted click work so the dialog is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();

        AppManagerDetailDialog dialog = (AppManagerDetailDialog) ShadowDialog.getLatestDialog();
        assertEquals("Zebra", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        // Tapping the package name puts it on the clipboard.
        dialog.findViewById(R.id.tv_app_pkg).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("com.example.zebra", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Uninstall is requested through ACTION_DELETE with a package: URI for the app the dialog
        // shows.
        dialog.findViewById(R.id.cv_uninstall).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.zebra"), uninstall.getData());
    }

    @Test
    public void removedPackageLeavesEveryTab() throws InterruptedException {
        AppManagerActivity activity = loaded();
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.apple"));
        // After the removal broadcast, each of the three tabs must drop Apple and keep Zebra.
        activity.sendBroadcast(removed);
        shadowOf(Looper.getMainLooper()).idle();
        for (AppManagerListFragment fragment : activity.fragments) {
            assertEquals(-1, indexOf(fragment, "com.example.apple"));
            assertEquals(true, indexOf(fragment, "com.example.zebra") >= 0);
        }
    }

    @Test
    public void recreatedScreenStillHasThreeTabs() {
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        // waitFor runs the looper without moving its clock until loading turns false.
        waitFor("the app list", () -> !controller.get().viewModel.loading.get());
        assertEquals(3, controller.get().binding.tabSegment.getChildCount());

        // Recreating builds a new activity, which must end with three tabs again, not more or
        // fewer.
        controller.recreate();
        waitFor("the app list again", () -> !controller.get().viewModel.loading.get());
        assertEquals(3, controller.get().binding.tabSegment.getChildCount());
    }

    @Test
    public void sizePageRowRecycledToAnUnsizedAppShowsItsSpinnerAgain() throws InterruptedException {
        AppManagerActivity activity = loaded();
        AppManagerListFragment bySize = activity.fragments[1];
        // A fresh adapter over the size tab's own list gives direct control of which row a single
        // holder is bound to.
        AppListAdapter adapter = new AppListAdapter(activity, bySize.appList);
        int sized = indexOf(bySize, "com.example.zebra");
        int unsized = indexOf(bySize, "com.example.apple");
        // 4096 marks Zebra as sized, and 0 leaves Apple unsized.
        bySize.appList.get(sized).setPkgSize(4096L);
        bySize.appList.get(unsized).setPkgSize(0L);

        AppListAdapter.MyViewHolder holder = adapter.createViewHolder(bySize.recyclerView, 0);
        adapter.bindViewHolder(holder, sized);
        assertEquals(View.GONE, holder.progressBar.getVisibility());
        // Rebinding the same holder to the unsized row must turn the spinner back on instead of
        // keeping the hidden state left by the sized row.
        adapter.bindViewHolder(holder, unsized);
        assertEquals(View.VISIBLE, holder.progressBar.getVisibility());
    }
}
