/*
 * Hosts a two-page tabbed screen: a status page and an overview page are built once in the
 * constructor and served by a fragment pager adapter, and a tab strip is bound to the same pager.
 * onCreate sets up the data-bound layout, toolbar and pager, then requests a native ad whose view
 * is handed to the status page when it arrives. When the base class reports the page ready, a
 * dialog may ask the user to enable notifications. A result carrying request code 122 refreshes
 * the stored notification state.
 */
package aldenix.freewifi.spinnertools.ui.junk.phoneinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qmuiteam.qmui.widget.QMUITabSegment;

import shared.toolkit.android.prefs.Preferences;

import booster.app.core.tools.device.util.NotificationReminder;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.PhoneInfoActivityBinding;
import aldenix.freewifi.spinnertools.ui.junk.permission.PermissionHintActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;

public class PhoneInfoActivity extends BaseActivity {

    public PhoneInfoActivityBinding binding;
    /**
     * Fixed at two entries and getCount returns this length, so the two tabs added in
     * initViewPager must stay in step with this array.
     */
    public Fragment[] fragments = new Fragment[2];

    /**
     * The same object as fragments[0], kept as a typed field so onNativeAdLoaded can reach the
     * status page without a cast.
     */
    public PhoneInfoStatusFragment statusFragment;

    /**
     * getItem returns the prebuilt instances by index instead of creating new ones, so position 0
     * is always the status page and position 1 the overview.
     */
    public FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    };

    public PhoneInfoActivity() {
        // The chained assignment stores one status instance in both the array slot and
        // statusFragment.
        fragments[0] = statusFragment = PhoneInfoStatusFragment.newInstance();
        fragments[1] = PhoneInfoOverviewFragment.newInstance();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneInfoActivity.class));
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        // Runs after the base class's own ready handling; showNotificationDialog decides on its
        // own whether anything is shown.
        showNotificationDialog();
    }

    @Override
    public void tryShowAd() {
        if (canShowAd()) {
            showAd();
        }
    }

    @Override
    public void onNativeAdLoaded(View view) {
        super.onNativeAdLoaded(view);
        // Forwards the loaded ad view into the status page's card; setStatusView ignores it if
        // that fragment is not yet added.
        statusFragment.setStatusView(view);
    }

    /**
     * Each gate returns early, in this order: the device brand must equal the literal below,
     * notifications must currently be disabled for the app, the user must not have accepted this
     * prompt before, and NotificationReminder must allow a reminder for the stored timestamp key.
     */
    public final void showNotificationDialog() {
        String brand = Build.BRAND;
        if (!"OPPO".equals(brand)) {
            return;
        }

        boolean hasPermission = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (hasPermission) {
            return;
        }

        // Set to true only by the positive button, so once the user taps it this check stops the
        // dialog on later visits.
        boolean manualChecked = Preferences.getInstance().getBoolean("acquire_notification", false);
        if (manualChecked) {
            return;
        }

        boolean shouldRemind = NotificationReminder.shouldRemind("acquire_notification_last_time");
        if (!shouldRemind) {
            return;
        }
        // Not cancelable, so the user must choose a button; the negative button stores the current
        // time under the same key that shouldRemind is given above.
        new AlertDialog.Builder(this)
                .setTitle(R.string.acquire_read_permission_title)
                .setMessage(R.string.acquire_notification)
                .setCancelable(false)
                .setPositiveButton(R.string.open_now, (dialog, which) -> {
                    onAcquirePermissionClicked(dialog, which);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    Preferences.getInstance().putLong("acquire_notification_last_time", System.currentTimeMillis());
                })
                .create().show();
    }

    private void onAcquirePermissionClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 122 matches the request code that onActivityResult checks before refreshing the
        // notification state.
        PermissionHintActivity.start(this, 2, 122);
        // Recorded as accepted as soon as the button is tapped, whether or not the user then
        // changes any setting.
        Preferences.getInstance().putBoolean("acquire_notification", true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // binding must be assigned here before initToolbar and initViewPager run, because both
        // dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.phone_info_activity);
        initToolbar();
        initViewPager();
        // The ad view reaches the status page later through onNativeAdLoaded.
        loadNativeAd("native_page");
    }

    public final void initViewPager() {
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabSegment.setHasIndicator(true);
        // Tabs are added in the same order as the fragments array: R.string.hw for position 0 and
        // R.string.all for position 1.
        binding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.hw)));
        binding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.all)));
        binding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(this, R.color.grey));
        binding.tabSegment.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.dark_grey));
        binding.tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // false means tab titles are not taken from the adapter, which defines none, so the two
        // tabs added above are kept.
        binding.tabSegment.setupWithViewPager(binding.viewPager, false);
    }

    public final void initToolbar() {
        binding.toolbar.setTitle(R.string.title_main_menu_settings);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 122) {
            NotificationReminder.refreshNotificationState(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initToolbar behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
