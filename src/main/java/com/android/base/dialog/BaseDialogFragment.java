package com.android.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialog base with one flow: state and arguments are read, the content view is created, then the
 * views are set up; on start the window gets its width, gravity, dim and outside-touch setting.
 * Subclasses override whichever spelling of a hook they use. The hooks of one step either all run
 * (arguments, views) or fall through to each other (content view, width, outside touch), so one
 * override per step is enough.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private static final String TAG = "BaseDialogFragment";

    /**
     * The same context under the three names subclasses read. Set by setContext and again in
     * onAttach.
     */
    public Context fragmentContext;
    public Context mContext;
    public Context context;

    public void setContext(Context context) {
        this.fragmentContext = context;
        this.mContext = context;
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        setContext(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme; the title bar is dropped in either case.
        setStyle(STYLE_NO_TITLE, getThemeResId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onRestoreState(savedInstanceState);
        initData();
        initArgs();
        initArguments();
        onInitData();
        return onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (getThemeResId() == 0) {
            // The content layout draws its own background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        window.setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(getGravity());
        float dimAmount = getDimAmount();
        if (dimAmount >= 0f) {
            window.setDimAmount(dimAmount);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        onAgreementDismissed();
    }

    // Content view: onCreateView(2 args) -> createView -> createContentView.

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return createView(inflater, container);
    }

    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return createContentView(inflater, container);
    }

    @Nullable
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    // State and arguments, called in this order before the content view is created.

    public void onRestoreState(@Nullable Bundle savedInstanceState) {

    }

    public void initData() {

    }

    public void initArgs() {

    }

    public void initArguments() {

    }

    public void onInitData() {

    }

    // Views, called in this order once the content view exists.

    public void initView(@Nullable Bundle savedInstanceState) {

    }

    public void initViews(@Nullable Bundle savedInstanceState) {

    }

    // Window width in pixels: getDialogWidth -> getWidth. A bottom dialog fills the width, others
    // wrap their content.

    public int getDialogWidth() {
        return getWidth();
    }

    public int getWidth() {
        if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            return WindowManager.LayoutParams.MATCH_PARENT;
        }
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    // Touch outside the window cancels the dialog unless one of these returns false:
    // isCancelableOutside -> outOfTouchCancelable -> isCancelableOnTouchOutside
    // -> isCanceledOnTouchOutside -> isDismissOnTouchOutside.

    public boolean isCancelableOutside() {
        return outOfTouchCancelable();
    }

    public boolean outOfTouchCancelable() {
        return isCancelableOnTouchOutside();
    }

    public boolean isCancelableOnTouchOutside() {
        return isCanceledOnTouchOutside();
    }

    public boolean isCanceledOnTouchOutside() {
        return isDismissOnTouchOutside();
    }

    public boolean isDismissOnTouchOutside() {
        return true;
    }

    /**
     * A negative value keeps the theme's dim.
     */
    public float getDimAmount() {
        return -1f;
    }

    /**
     * 0 keeps the default dialog theme.
     */
    public int getThemeResId() {
        return 0;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Empty hook, called each time the dialog is dismissed.
     */
    public void onAgreementDismissed() {

    }

    /**
     * Shows this dialog in the activity's fragment manager, tagged with the class name. Does
     * nothing when context is not a FragmentActivity or the dialog is already added.
     */
    public void show(Context context) {
        if (!(context instanceof FragmentActivity)) {
            Log.w(TAG, "show: not a FragmentActivity: " + context);
            return;
        }
        if (isAdded()) {
            return;
        }
        show(((FragmentActivity) context).getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void showDialog(Context context) {
        show(context);
    }
}
