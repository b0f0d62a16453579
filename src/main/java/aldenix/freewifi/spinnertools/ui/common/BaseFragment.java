/*
 * Calls the subclass's loadData lazily, the first time the fragment is both attached and marked
 * visible, and calls initView once its view exists. Visibility can arrive through
 * getUserVisibleHint in onActivityCreated or through a later setUserVisibleHint(true). Both paths
 * set the shared dataLoaded flag, so the later path does not load again. The host activity is also
 * kept in context for subclasses.
 */
package aldenix.freewifi.spinnertools.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import base.util.core.Logger;

public abstract class BaseFragment<VM extends ViewModel, SV extends ViewDataBinding> extends com.android.base.vm.BaseFragment<VM, SV> {
    /**
     * Host activity captured in onCreateView, so it is null until the view is created;
     * ToolBarFragment reads it during onViewCreated.
     */
    public Context context;
    public boolean dataLoaded = false;

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            dataLoaded = true;
            loadData();
            Logger.log(this + "__onActivityCreated_loadData");
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints set before the fragment is attached are ignored here; onActivityCreated picks them
        // up through getUserVisibleHint instead.
        if (!isAdded()) return;
        if (isVisibleToUser && !dataLoaded) {
            dataLoaded = true;
            loadData();
            Logger.log(this + "__setUserVisibleHint_loadData");
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    public abstract void loadData();

    public abstract void initView(Bundle savedInstanceState);
}
