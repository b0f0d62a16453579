/*
 * Wires an app bar, a status-bar spacer view and a Toolbar found in the layout into the support
 * action bar. After BaseActivity's creation steps, onCreate looks up the views and, only when the
 * three required ones exist, runs background, status-bar and toolbar setup in that order.
 * Subclasses shape the result through the boolean and drawable hooks and must implement
 * initToolbar; setTitle routes text to an optional custom title view.
 */
package aldenix.freewifi.spinnertools.ui.common;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.google.android.material.appbar.AppBarLayout;

import app.boost.ui.StatusBarUtils;
import aldenix.freewifi.spinnertools.R;

/**
 * @see androidx.appcompat.widget.Toolbar
 * The layout ids belows must contain:
 *      android:id="@id/appBarLayout"
 *      android:id="@id/statusBar"
 *      android:id="@id/toolbar"
 */
public abstract class ToolBarActivity<VM extends ViewModel, SV extends ViewDataBinding> extends BaseActivity<VM, SV> {
    public AppBarLayout appBarLayout;
    public View statusBarView;
    public Toolbar toolbar;
    /**
     * Optional view with id toolbarTitle; when present it shows the title in place of the
     * Toolbar's own title.
     */
    public TextView titleView;

    /**
     * If this method returns TRUE，set nothing as the toolbar background.
     */
    public boolean isTransparentBackground() {
        return false;
    }

    public Drawable getStatusBarDrawable() {
        return null;
    }

    public abstract void initToolbar();

    public Drawable getAppBarBackground() {
        return AppCompatResources.getDrawable(this, R.color.app_bar_background);
    }

    public boolean showBackButton() {
        return false;
    }

    public int getBackIconRes() {
        return R.mipmap.ic_back;
    }

    public void onToolbarClick() {

    }

    public Drawable getToolbarBackground() {
        return null;
    }

    private void handleToolbarClick(View v) {
        onToolbarClick();
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    /**
     * Applies getAppBarBackground only when isTransparentBackground returns true and the app bar
     * was found; otherwise the layout's background stays.
     */
    public final void setupAppBarBackground() {
        if (isTransparentBackground() && appBarLayout != null) {
            appBarLayout.setBackground(getAppBarBackground());
        }
    }

    /**
     * Assumes statusBarView is non-null, which onCreate checks first. From API 19 the view is
     * shown and sized to the status bar height; below that it is hidden.
     */
    public final void setupStatusBarView() {
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarView.setVisibility(View.VISIBLE);
            statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
            statusBarView.setLayoutParams(statusBarView.getLayoutParams());

            statusBarView.setBackground(isTransparentBackground() ? null : getStatusBarDrawable());
        } else {
            statusBarView.setVisibility(View.GONE);
        }
    }

    public final void setupToolbar() {
        // onCreate returns before calling this when either view is missing, so the exception only
        // arises when a subclass calls it directly.
        if (appBarLayout == null || toolbar == null)
            throw new IllegalStateException("The subclass of ToolbarActivity must contain a toolbar.");

        toolbar.setBackground(isTransparentBackground() ? null : getToolbarBackground());
        toolbar.setOnClickListener(this::handleToolbarClick);

        initToolbar();

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setDisplayHomeAsUpEnabled(showBackButton());

        if (showBackButton()) {
            toolbar.setNavigationIcon(getBackIconRes());
            toolbar.setNavigationOnClickListener(this::handleBackClick);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(10.6f);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate, including initData, runs before these lookups, so toolbar is
        // still null there and a setTitle call from initData is silently dropped.
        super.onCreate(savedInstanceState);
        appBarLayout = findViewById(R.id.appBarLayout);
        statusBarView = findViewById(R.id.statusBar);
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbarTitle);
        if (appBarLayout == null || statusBarView == null || toolbar == null)
            return;

        setupAppBarBackground();
        setupStatusBarView();
        setupToolbar();
    }

    @Override public void setTitle(CharSequence title) {
        if (toolbar == null) {
            return;
        }
        if (titleView == null) {
            toolbar.setTitle(title);
        } else {
            // Example: with a toolbarTitle view in the layout, setTitle("Scan") leaves the Toolbar
            // title empty and shows "Scan" in titleView.
            toolbar.setTitle("");
            titleView.setText(title);
        }
    }
}
