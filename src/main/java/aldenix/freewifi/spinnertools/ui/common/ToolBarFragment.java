/*
 * Does the same setup as ToolBarActivity for a fragment. In onViewCreated it finds the app bar,
 * status-bar spacer, Toolbar and optional title view inside the fragment's own view. Only when the
 * first three exist does it run background, status-bar and toolbar setup, in that order. The
 * Toolbar is installed as the host activity's support action bar, so the host must be an
 * AppCompatActivity. Subclasses configure it through the overridable hooks and implement
 * initToolbar; setToolbarTitle routes text the same way the activity's setTitle does.
 */
package aldenix.freewifi.spinnertools.ui.common;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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
public abstract class ToolBarFragment<VM extends ViewModel, SV extends ViewDataBinding> extends BaseFragment<VM, SV> {
    public AppBarLayout appBarLayout;
    public View statusBarView;
    public Toolbar toolbar;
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
        // Uses the context field, which BaseFragment fills in onCreateView, so it is only valid
        // once the view has been created.
        return AppCompatResources.getDrawable(context, R.color.app_bar_background);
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
        getActivity().onBackPressed();
    }

    public final void setupAppBarBackground() {
        if (isTransparentBackground() && appBarLayout != null) {
            appBarLayout.setBackground(getAppBarBackground());
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // BaseFragment's onViewCreated calls initView inside this super call, before the toolbar
        // fields are assigned, so toolbar is still null during initView and setToolbarTitle does
        // nothing there.
        super.onViewCreated(view, savedInstanceState);

        appBarLayout = view.findViewById(R.id.appBarLayout);
        statusBarView = view.findViewById(R.id.statusBar);
        toolbar = view.findViewById(R.id.toolbar);
        titleView = view.findViewById(R.id.toolbarTitle);
        if (appBarLayout == null || statusBarView == null || toolbar == null)
            return;

        setupAppBarBackground();
        setupStatusBarView();
        setupToolbar();
    }

    public final void setupStatusBarView() {
        // Assumes statusBarView is non-null, which onViewCreated checks first. From API 19 the
        // view is shown and sized to the status bar height, measured through the context field;
        // below that it is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarView.setVisibility(View.VISIBLE);
            statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(context);
            statusBarView.setLayoutParams(statusBarView.getLayoutParams());

            statusBarView.setBackground(isTransparentBackground() ? null : getStatusBarDrawable());
        } else {
            statusBarView.setVisibility(View.GONE);
        }
    }

    public final void setupToolbar() {
        // The early return in onViewCreated means this only throws when a subclass calls it
        // directly with missing views.
        if (appBarLayout == null || toolbar == null)
            throw new IllegalStateException("The subclass of ToolbarActivity must contain a toolbar.");

        toolbar.setBackground(isTransparentBackground() ? null : getToolbarBackground());
        toolbar.setOnClickListener(this::handleToolbarClick);

        // initToolbar runs before the Toolbar becomes the host's support action bar. Each setup
        // replaces that action bar, so the Toolbar of the fragment set up last is the one the
        // activity uses, and the cast throws ClassCastException for a host that is not an
        // AppCompatActivity.
        initToolbar();

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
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

    public void setToolbarTitle(CharSequence title) {
        if (toolbar == null) {
            return;
        }
        if (titleView == null) {
            toolbar.setTitle(title);
        } else {
            // The Toolbar's own title is blanked so the text does not appear twice beside the
            // custom title view.
            toolbar.setTitle("");
            titleView.setText(title);
        }
    }
}
