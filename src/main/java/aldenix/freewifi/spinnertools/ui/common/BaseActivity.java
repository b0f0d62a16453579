/*
 * Tints the status bar and switches it to light mode once the parent creation step has run, then
 * passes the saved state to the subclass's initData and finally calls the onInitFinished hook.
 */
package aldenix.freewifi.spinnertools.ui.common;

import aldenix.freewifi.spinnertools.R;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import app.boost.ui.StatusBarUtils;

public abstract class BaseActivity<VM extends ViewModel, SV extends ViewDataBinding> extends com.android.base.vm.BaseActivity<VM, SV> {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        initData(savedInstanceState);
        onInitFinished();
    }

    public void setupStatusBar() {
        // The color comes from the status_bar_background resource; subclasses can override this
        // method to change or skip the tint.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.status_bar_background), 0);
        StatusBarUtils.setLightMode(this);
    }

    public abstract void initData(Bundle savedInstanceState);

    public void onInitFinished() {

    }
}
