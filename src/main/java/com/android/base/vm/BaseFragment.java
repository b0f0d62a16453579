package com.android.base.vm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Inflates getLayoutId through data binding and returns the bound root. The view model named by
 * the VM type argument is created in onCreate, scoped to this fragment.
 */
public abstract class BaseFragment<VM extends ViewModel, SV extends ViewDataBinding> extends Fragment {
    /**
     * Stays null when the type argument is NoViewModel.
     */
    public VM viewModel;
    public SV binding;
    /**
     * The context this fragment is attached to, set in onAttach.
     */
    public Context mContext;

    public abstract int getLayoutId();

    /**
     * Empty hook, called in onCreateView before the layout is inflated.
     */
    public void onPreInit(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Empty hook, called in onViewCreated once the binding exists.
     */
    public void initialize() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<VM> viewModelClass = BaseActivity.findViewModelClass(getClass(), BaseFragment.class);
        if (viewModelClass != null && viewModelClass != NoViewModel.class) {
            viewModel = new ViewModelProvider(this).get(viewModelClass);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onPreInit(savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }
}
