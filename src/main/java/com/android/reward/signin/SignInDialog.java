/*
 * Sign-in dialog built on BaseAdDialog that shows the sign-in day count, a subtitle and, for
 * eligible days, the multiplier for today's reward. loadDialogData copies the model and today's
 * entry from SignInManager, and the base initView calls it before setupViews so the title and
 * double button read fresh data. The sign-in button stays disabled until the base countdown
 * finishes; tapping it dismisses the dialog and hands today's entry to the listener.
 */
package com.android.reward.signin;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.android.reward.R;
import com.android.reward.databinding.DialogSignInBinding;

import app.reward.ui.SignInManager;

public class SignInDialog extends BaseAdDialog {

    public interface SignInListener {
        void onSignIn(SignInModel.SignInDayModel dayModel);
    }

    public SignInModel signInModel;
    public SignInModel.SignInDayModel todayModel;

    public SignInListener signInListener;

    public static SignInDialog newInstance() {
        return new SignInDialog();
    }

    @Override
    public void loadDialogData() {
        // Both values come from the shared SignInManager and may be null, which updateTitle and
        // updateDoubleButton check.
        signInModel = SignInManager.getInstance().getSignInModel();
        todayModel = SignInManager.getInstance().getTodaySignInDay();
    }

    @Override
    public void setupViews() {
        setTopIcon(R.mipmap.ic_sign_in_dialog_logo);
        updateTitle();
        updateDoubleButton();
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        super.setButtonEnabled(enabled);
        // Reads the field that super has just stored, so the sign-in button follows each countdown
        // tick and the finish.
        contentBinding.signInButton.setEnabled(buttonEnabled);
    }

    /**
     * Dismisses before notifying; todayModel is passed as loaded and may be null.
     */
    public void onSignInClick(View view) {
        dismissAllowingStateLoss();
        if (signInListener != null) {
            signInListener.onSignIn(todayModel);
        }
    }

    public SignInDialog setOnSignInListener(SignInListener listener) {
        this.signInListener = listener;
        return this;
    }

    public final void updateDoubleButton() {
        if (todayModel != null) {
            // Hidden when today cannot be doubled or already was; otherwise shows today's
            // multiplier. With todayModel null, the button keeps its layout visibility.
            if (!todayModel.isCanDouble() || todayModel.isDoubled()) {
                contentBinding.multipleRewardBtn.setVisibility(View.GONE);
            } else {
                contentBinding.multipleRewardBtn.setText(getString(R.string.sign_in_multiple_num, todayModel.getMultipleNum()));
                contentBinding.multipleRewardBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void updateTitle() {
        if (signInModel == null) {
            return;
        }
        contentBinding.titleLabelTextView.setText(Html.fromHtml(getString(R.string.sign_in_dialog_title, signInModel.getSignInDays())));
        // The subtitle always formats sign_in_dialog_sub_title with the fixed text 10.
        contentBinding.subTitle1TextView.setText(Html.fromHtml(getString(R.string.sign_in_dialog_sub_title, String.valueOf(10))));
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        contentBinding = DialogSignInBinding.inflate(inflater);
        return contentBinding.getRoot();
    }

    @Override
    public void bindListeners() {
        contentBinding.signInButton.setEnabled(buttonEnabled);
        contentBinding.signInButton.setOnClickListener(this::onSignInClick);
    }

    /**
     * Created in createContentView, which the base createView calls before initView, so every
     * later hook can use it.
     */
    public DialogSignInBinding contentBinding;
}
