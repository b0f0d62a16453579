/*
 * Sets up a file screen in onCreate: it binds the layout, creates the view model from the first
 * type argument, and dismisses the loading dialog whenever the view model reports a finished
 * delete. initData starts the storage permission check. When access is granted, it goes on to
 * onPermissionGranted and the showScanDialog hook, and a denial finishes the screen. Subclasses
 * override those hooks and use the dialog and title bar helpers.
 */
package com.android.common.filegadget.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.android.common.filegadget.ui.dialog.LoadingDialog;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the file screens: the data-binding layout, the view model named by the first type
 * argument, the storage permission, the loading dialog and the title bar.
 */
public abstract class BaseActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Only results with this code are handled; others go to super alone.
     */
    private static final int REQUEST_STORAGE = 1001;
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public VM viewModel;
    public B binding;
    public LoadingDialog loading;

    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Only the direct generic superclass is read, so the concrete screen must extend this
        // class directly with concrete type arguments, or the cast to ParameterizedType fails.
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        viewModel = ViewModelProviders.of(this).get(modelClass);
        // The delete LiveData fires for every finished delete, failed ones included, so the dialog
        // from showDeleteLoading closes either way; observing with this activity ties it to this
        // screen's lifecycle.
        viewModel.getFileDeleted().observe(this, item -> dismissLoading());
    }

    public void initData() {
        checkPermission();
    }

    /** Runs onPermissionGranted at once when storage access is there, else asks for it. */
    public void checkPermission() {
        // The first permission not yet granted triggers one request for both, so a partial grant
        // asks again for the whole pair.
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, REQUEST_STORAGE);
                return;
            }
        }
        onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results; it neither finishes the screen nor
        // proceeds.
        if (requestCode != REQUEST_STORAGE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Without storage access there is nothing to show.
                finish();
                return;
            }
        }
        // Reached only when every requested permission was granted.
        onPermissionGranted();
    }

    public void onPermissionGranted() {
        showScanDialog();
    }

    /**
     * Empty hook for subclasses.
     */
    public void showScanDialog() {
    }

    /**
     * Both showLoading and showDeleteLoading use the same single dialog.
     */
    public void showLoading() {
        showDeleteLoading();
    }

    public void showDeleteLoading() {
        // Created on first use and reused afterwards; the isShowing check keeps repeated calls
        // from showing it twice.
        if (loading == null) {
            loading = new LoadingDialog(this);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Safe to call before any dialog exists or when it is already hidden.
     */
    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void initTitleBar(View titleBar) {
        // Any other view is ignored, leaving no action bar and no up arrow.
        if (titleBar instanceof Toolbar) {
            setupToolbar((Toolbar) titleBar);
        }
    }

    /** Files were deleted: the opener learns it through RESULT_OK. */
    public void onFileChanged() {
        setResult(RESULT_OK);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow acts like back, closing the screen with whatever result onFileChanged set.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Closed before destroy so the dialog is not left attached to a finishing window.
        dismissLoading();
        super.onDestroy();
    }
}
