/*
 * Base fragment that, on attach, keeps the context as a BaseActivity and as a Host when it
 * implements them, and creates its view model through the subclass's createViewModel.
 */
package aldenix.freewifi.spinnertools.ui.junk.wechat.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public abstract class BaseWechatCleanFragment<T extends ViewModel> extends BaseFragment {
    public interface Host { }

    public T viewModel;
    public BaseActivity activity;
    public Host hostListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        if (context instanceof Host) {
            this.hostListener = (Host) context;
        }
        // onDetach leaves viewModel alone, so this check keeps the same model when the fragment
        // detaches and attaches again.
        if (viewModel == null) {
            viewModel = createViewModel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    /**
     * Called from onAttach before any view exists, and called again only while viewModel is still
     * null.
     */
    public abstract T createViewModel();
}
