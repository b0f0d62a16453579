package com.android.base.vm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Sets the content view from getLayoutId through data binding and creates the view model named by
 * the VM type argument, both before subclass code that runs after super.onCreate.
 */
public abstract class BaseActivity<VM extends ViewModel, SV extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Stays null when the type argument is NoViewModel.
     */
    public VM viewModel;
    public SV binding;

    public abstract int getLayoutId();

    /**
     * Empty hook, called at the end of onCreate once binding and viewModel are set.
     */
    public void initialize() {

    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        Class<VM> viewModelClass = findViewModelClass(getClass(), BaseActivity.class);
        if (viewModelClass != null && viewModelClass != NoViewModel.class) {
            viewModel = new ViewModelProvider(this).get(viewModelClass);
        }
        initialize();
    }

    /**
     * Walks up from type to stop and returns the first type argument that is a ViewModel class, or
     * null when none is given.
     */
    @SuppressWarnings("unchecked")
    static <VM extends ViewModel> Class<VM> findViewModelClass(Class<?> type, Class<?> stop) {
        while (type != null && type != stop) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<VM>) argument;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }
}
