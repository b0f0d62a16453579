/*
 * Shows a reminder page about removable junk, either for a just-installed package or for this app
 * itself, with a size message and a button that opens CleanActivity. The base onCreate calls
 * initLayout, which binds the layout; initData then reads the launch extras, fills the icon and
 * message, wires the three buttons and builds the popup menu. The popup's single item deletes
 * stored records of type "clean" and closes the page, while the clean button hands off to
 * CleanActivity and finishes.
 */
package aldenix.freewifi.spinnertools.ui.intensify.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import base.util.core.Logger;
import lib.common.core.app.AppNameUtils;
import gadget.common.file.core.util.FileUtils;
import common.device.info.util.FileSizeUtil;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.ActivityAppsJunkBinding;
import aldenix.freewifi.spinnertools.ui.junk.CleanActivity;

public class AppsJunkActivity extends BaseRemindActivity {
    public ActivityAppsJunkBinding binding;
    /**
     * Built once in initPopup; showPopupMenu uses it without a null check, so it must exist before
     * the menu button can be tapped.
     */
    public PopupWindow popupWindow;
    public View popupView;
    /**
     * The three fields are copied from the launch extras in initData; pkgName falls back to the
     * app_name string when missing or empty.
     */
    public String action;
    public String pkgName;
    public String filePath;

    @Override
    public ViewGroup getContentContainer() {
        // Returns the container that showContentView fills; binding is null until initLayout has
        // run, so a call before that fails.
        return binding.e;
    }

    @Override
    public String getRemindType() {
        return "clean";
    }

    @Override
    public int getContentHeight() {
        // Screen width minus 50, e.g. a width of 1080 gives 1030.
        return ScreenUtils.getScreenWidth() - 50;
    }

    /**
     * Lets the popup item's anonymous listener reach the window owned by this activity.
     */
    public static PopupWindow getPopupWindow(AppsJunkActivity AppsJunkActivity) {
        return AppsJunkActivity.popupWindow;
    }

    public static Intent createIntent(Context context, String action, String pkgName, String filePath) {
        Intent intent = new Intent(context, AppsJunkActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("pkgName", pkgName);
        intent.putExtra("filePath", filePath);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void onMenuClick(View v) {
        showPopupMenu();
    }

    private void onBackClick(View v) {
        closePage();
    }

    private void onCleanClick(View v) {
        // Opens the clean flow tagged "wakeup_junk_files", then finishes so this reminder is not
        // left beneath it.
        CleanActivity.start(this, "wakeup_junk_files");
        finish();
    }

    @Override
    public void showContentView(View contentView) {
        binding.e.setVisibility(View.VISIBLE);
        // Earlier content is removed first, so repeated calls leave only the latest view.
        binding.e.removeAllViews();
        binding.e.addView(contentView);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Must run before initData, which reads and wires the binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apps_junk);
        initData();
        loadNativeAd("native_wake");
    }

    // Random size between 10 and 5010 KB, in bytes
    public final int randomCacheSize() {
        // The cast applies before the multiply, e.g. Math.random() of 0.5 gives (int) 2510.0 =
        // 2510, then 2510 * 1024 = 2,570,240 bytes.
        return (int) (10.0d + (Math.random() * 5000.0d)) * 1024;
    }

    // Enlarges and colours the first occurrence of p1 and the last occurrence of p2
    public final SpannableString buildHighlightedText(int resId, String p1, String p2){
        String builder = getString(resId, p1, p2);
        SpannableString ss = new SpannableString(builder);
        try {
            // If a value is absent from the formatted text, indexOf returns -1 and setSpan throws;
            // the catch then returns the string with only the spans set before the failure.
            int start = builder.indexOf(p1);
            ss.setSpan(new RelativeSizeSpan(1.3f), start, start + p1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), start, start + p1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start2 = builder.lastIndexOf(p2);
            ss.setSpan(new RelativeSizeSpan(1.2f), start2, start2 + p2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.rgb(255, 54, 75)), start2, start2 + p2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    public final void initData() {
        // d opens the popup menu, b closes the page, a opens the clean flow.
        binding.d.setOnClickListener(v -> onMenuClick(v));
        binding.b.setOnClickListener(v -> onBackClick(v));
        binding.a.setOnClickListener(v -> onCleanClick(v));
        Intent intent = getIntent();
        if (intent != null) {
            this.pkgName = intent.getStringExtra("pkgName");
            this.action = intent.getStringExtra("action");
            this.filePath = intent.getStringExtra("filePath");
        }
        if (TextUtils.isEmpty(this.pkgName)) {
            this.pkgName = getString(R.string.app_name);
        }
        String appName;
        // Only a package-added action shows the package's icon and name; any other or missing
        // action shows clean_files_msg with pkgName and a random size.
        if (TextUtils.equals(this.action, "android.intent.action.PACKAGE_ADDED")) {
            binding.c.setImageDrawable(AppNameUtils.getAppIcon(this.pkgName));
            appName = AppNameUtils.getAppName(this.pkgName);
            // A non-empty filePath is measured; otherwise a random size is shown.
            String format = FileSizeUtil.formatSize(!TextUtils.isEmpty(this.filePath) ? FileUtils.getFileSize(this.filePath) : randomCacheSize());
            binding.f.setText(buildHighlightedText(R.string.bar_apk, appName, format));
        } else {
            Logger.logInfo("initData appName: " + AppNameUtils.getAppName(this.pkgName));
            // In this branch appName holds the formatted random size, not a name.
            appName = FileSizeUtil.formatSize(randomCacheSize());
            binding.f.setText(buildHighlightedText(R.string.clean_files_msg, this.pkgName, appName));
        }
        // The popup is built last, after the menu button's listener is set, and before the user
        // can open it.
        initPopup();
    }

    public final void initPopup() {
        // Inflated with a null parent, so the content is measured by the popup's WRAP_CONTENT size
        // set below.
        View view = LayoutInflater.from(this).inflate(R.layout.menu_with_one_icon_item, null);
        popupView = view;
        TextView textView = view.findViewById(R.id.textview_content);
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The window is dismissed before finishing so it is not left attached to a
                // finishing activity.
                if (AppsJunkActivity.getPopupWindow(AppsJunkActivity.this).isShowing()) {
                    AppsJunkActivity.getPopupWindow(AppsJunkActivity.this).dismiss();
                }
                // clearRecord deletes on a background executor, so the deletion may complete after
                // the page has finished.
                clearRecord("clean");
                finish();
            }
        });
    }

    public void closePage() {
        finish();
    }

    public final void showPopupMenu() {
        // Anchored below the menu button.
        this.popupWindow.showAsDropDown(this.binding.d);
    }

    @Override
    public void onBackPressed() {
        // Defers to the base handling, which may show the exit ad and then finishes.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
