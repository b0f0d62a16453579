/*
 * Base for reward dialogs that place a subclass-supplied content view inside a shared frame. The
 * frame holds a native ad slot, a coin balance line, a top icon and a close control that appears
 * only after a countdown. createView inflates the frame and inserts the result of
 * createContentView. initView then wires the subclass listeners, starts a three-second
 * DialogCountDownTimer, requests the ad, calls the subclass hooks loadDialogData and setupViews in
 * that order, and fetches the coin balance. The timer reaches back through a soft reference to
 * toggle the countdown text, the close view and buttonEnabled, and subclasses override
 * setButtonEnabled to apply that state to their own buttons.
 */
package com.android.reward.signin;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import com.android.base.dialog.BaseDialogFragment;
import com.android.reward.R;
import com.android.reward.databinding.DialogBaseAdBinding;
import com.android.reward.databinding.NativeAdContainerWithBorderBinding;
import com.android.reward.helper.NativeAdLifecycleHelper;
import com.android.reward.netweork.exception.RewardException;

import app.core.base.config.RemoteConfig;
import lib.base.core.util.ActivityUtils;
import lib.common.core.util.DensityUtils;
import lib.base.core.rx.RxUtils;
import base.util.core.Logger;
import app.core.base.util.CoinFormatter;
import common.base.core.util.AppContext;
import app.core.reward.ad.SizeCalculator;
import app.core.reward.callback.ResultCallback;
import app.config.ConfigHolder;
import app.reward.repository.UserRepository;
import app.reward.remote.RewardRemoteRepository;

import kotlin.Unit;

import java.lang.ref.SoftReference;

public abstract class BaseAdDialog extends BaseDialogFragment {
    /**
     * Created with this fragment at field initialization, so the helper exists before initView
     * calls loadAd.
     */
    public NativeAdLifecycleHelper nativeAdHelper = new NativeAdLifecycleHelper(this);
    /**
     * Invoked by onCloseClick after the dialog has already been dismissed, receiving the tapped
     * cancel view; null means closing does nothing extra.
     */
    public View.OnClickListener closeListener;
    /**
     * At most one timer is kept: setCountdownRunning cancels any previous one before replacing it,
     * and onDestroy cancels and clears it.
     */
    public DialogCountDownTimer countDownTimer;
    /**
     * Starts false, so the bindListeners call in initView sets subclass buttons disabled; onTick
     * forces it back to false and onFinish sets it true.
     */
    public boolean buttonEnabled;


    /**
     * The frame must be inflated before createContentView runs, because the content view is added
     * into binding.container; subclasses create their own content binding inside that call.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DialogBaseAdBinding.inflate(inflater);
        binding.container.addView(createContentView(inflater));
        return binding.getRoot();
    }

    @Override
    public void initArguments() {
        getArguments();
    }

    public abstract View createContentView(LayoutInflater inflater);

    @Override
    public int getWidth() {
        // 330 dp converted to pixels; loadAd converts this back to dp to size the ad slot.
        return DensityUtils.dp2px(context, 330.0F);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // bindListeners runs first, while buttonEnabled is still false, so subclass buttons start
        // disabled until the countdown finishes.
        bindListeners();
        binding.cancelView.setOnClickListener(this::onCloseClick);

        // The countdown starts before the ad and data load, and loadDialogData precedes setupViews
        // so subclass views are filled from freshly loaded data.
        setCountdownRunning(true);
        loadAd();
        loadDialogData();
        setupViews();
        loadCoinBalance();
    }

    /**
     * Returns null as the Kotlin Unit result the helper callback expects, after emptying the ad
     * card and hiding its border.
     */
    private Unit clearAdContainer() {
        NativeAdContainerWithBorderBinding adBinding = binding.adContainerBinding;
        adBinding.cardView.removeAllViews();
        adBinding.borderView.setVisibility(View.GONE);
        return null;
    }

    public static DialogBaseAdBinding getBinding(BaseAdDialog dialog) {
        return dialog.binding;
    }

    /**
     * The border shows only if the remote switch was on when loadAd ran, and the card is cleared
     * before adding content so repeated loads never stack ad views.
     */
    private Unit showAdContainer(boolean isColorBorderAb, View content) {
        binding.adContainerBinding.borderView.setVisibility(isColorBorderAb ? View.VISIBLE : View.GONE);
        binding.adContainerBinding.cardView.removeAllViews();
        binding.adContainerBinding.cardView.addView(content);
        return null;
    }

    public final void loadAd() {
        String loadingAdPosition = ConfigHolder.getAdPosition();
        Logger.log("BaseAdDialog", "load: adPosition=" + loadingAdPosition);
        boolean isShowBorder = RemoteConfig.getInstance().isSwitchOn("hanging_native_ad_colored_and_animated_border_switch");
        // Width goes from px back to dp for SizeCalculator, e.g. 330 dp at density 3 is 990 px,
        // which converts back to 330 dp; the height is truncated to int for the helper.
        float adViewWith = DensityUtils.px2dp(AppContext.getContext(), getWidth());
        float adHeight = SizeCalculator.calculateAdHeight(adViewWith, binding.adContainerBinding.borderView, binding.adContainerBinding.cardView);
        // The load is skipped when the host activity is gone. The first callback places the ad
        // view, the second empties the container and the third does nothing.
        if (ActivityUtils.isAlive(getActivity())) {
            nativeAdHelper.load(getActivity(), (int) adHeight, loadingAdPosition,
                    content -> showAdContainer(isShowBorder, content),
                    this::clearAdContainer,
                    () -> null);
        }
    }

    @Override
    public boolean outOfTouchCancelable() {
        return false;
    }

    @Override
    public float getDimAmount() {
        return 1.0F;
    }

    public abstract void bindListeners();

    public abstract void loadDialogData();

    public abstract void setupViews();

    public void setOnCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    /**
     * Ignored when called before createView has created the frame binding.
     */
    public void setTopIcon(@DrawableRes int drawableRes) {
        if (binding != null) {
            binding.topStarView.setTopIcon(drawableRes);
        }
    }

    /**
     * Does nothing before the frame binding exists. true restarts a fresh 3-second count with
     * 1-second ticks. false cancels the count and hides both the countdown and the close view;
     * onFinish then never runs, so buttonEnabled keeps its current value.
     */
    public void setCountdownRunning(boolean isRunning) {
        if (binding != null) {
            if (isRunning) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new DialogCountDownTimer(this, 3000L, 1000L);
                countDownTimer.start();
            } else {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                binding.countDownText.setVisibility(View.INVISIBLE);
                binding.cancelView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setButtonEnabled(boolean enabled) {
        this.buttonEnabled = enabled;
    }

    /**
     * Dismisses first, with state loss allowed so closing still works after the host saved its
     * state, then notifies closeListener.
     */
    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
        if (closeListener != null) {
            closeListener.onClick(view);
        }
    }

    /**
     * Cancelling here stops pending ticks from touching the views of a destroyed dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Shows the remaining seconds, then reveals the close button and enables the dialog's button.
     */
    public static class DialogCountDownTimer extends CountDownTimer {
        /**
         * A soft reference lets the dialog be reclaimed under memory pressure while the timer is
         * pending; every callback checks it for null first.
         */
        public SoftReference<BaseAdDialog> dialogRef;

        public DialogCountDownTimer(BaseAdDialog dialog, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            dialogRef = new SoftReference<>(dialog);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (dialogRef != null && dialogRef.get() != null) {
                if (BaseAdDialog.getBinding(dialogRef.get()) != null) {
                    // Adds one so the display counts down from the ceiling: 2,998 ms remaining
                    // shows 3, 1,998 shows 2 and 998 shows 1.
                    BaseAdDialog.getBinding(dialogRef.get()).countDownText.setText(String.valueOf((millisUntilFinished / 1000L) + 1L));
                    BaseAdDialog.getBinding(dialogRef.get()).countDownText.setVisibility(View.VISIBLE);
                }
                // Keeps the subclass buttons disabled for the whole countdown, even if something
                // enabled them early.
                if (dialogRef.get().buttonEnabled) {
                    dialogRef.get().setButtonEnabled(false);
                }
            }
        }

        @Override
        public void onFinish() {
            if (dialogRef != null && dialogRef.get() != null) {
                if (BaseAdDialog.getBinding(dialogRef.get()) != null) {
                    BaseAdDialog.getBinding(dialogRef.get()).countDownText.setVisibility(View.INVISIBLE);
                    BaseAdDialog.getBinding(dialogRef.get()).cancelView.setVisibility(View.VISIBLE);
                }
                // Runs whether or not the frame binding is still present, after the close view has
                // been revealed.
                dialogRef.get().setButtonEnabled(true);
            }
        }
    }

    /**
     * Created in createView and null before that; setTopIcon, setCountdownRunning and the timer
     * all check for this.
     */
    public DialogBaseAdBinding binding;

    /**
     * Builds the label, two spaces, the amount, an approximation sign and the money string. For
     * example, 1200 coins gives the label, then "  1200", then "≈" followed by the formatted money
     * value of those coins.
     */
    public void showCoinBalance(long amount) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("我的金币: ");
        ssb.append("  " + amount);
        ssb.append("≈");
        ssb.append(context.getString(R.string.money_suffix, CoinFormatter.format(CoinFormatter.coinToMoney(amount))));
        Drawable icon = context.getResources().getDrawable(R.drawable.ic_coin_small);
        icon.setBounds(0, 0, DensityUtils.dp2px(context, 14f), DensityUtils.dp2px(context, 14f));
        ImageSpan span = new ImageSpan(icon);
        // The first space after the label is replaced by the coin icon.
        ssb.setSpan(span, 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the text from the approximation sign to the end, so only the money part turns red
        // and the coin count does not.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2916")), ssb.toString().indexOf("≈"), ssb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.coinText.setText(ssb);
    }

    public final void loadCoinBalance() {
        // Fetches the asset count on the schedulers from RxUtils and shows it on success; errors
        // are ignored, leaving the coin text unchanged.
        UserRepository.create(RewardRemoteRepository.instance).getAssets().compose(RxUtils.applySchedulers())
                .subscribe(new ResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long result) {
                        showCoinBalance(result);
                    }

                    @Override
                    public void onError(RewardException error) {

                    }
                });
    }
}
