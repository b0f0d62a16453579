/*
 * Reward dialog with three modes, chosen by an int type stored in its arguments: 0 confirms coins
 * already credited, 1 offers to receive a reward and 2 offers a coin multiplier. The factory
 * methods pack type, coin and multiplier into a Bundle, initArguments reads them back, and
 * setupViews uses them to fill the message and style the main button. Both the main button and the
 * multiple button go to onButtonClick, which picks the listener by type rather than by the tapped
 * view, then dismisses. The buttons stay disabled until the base countdown calls
 * setButtonEnabled(true).
 */
package com.android.reward.signin;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;

import com.android.reward.R;
import com.android.reward.databinding.DialogReceiveRewardBinding;

public class ReceiveRewardDialog extends BaseAdDialog {

    /**
     * Type 0 with multiplier 0; the multiple button stays hidden in this mode.
     */
    public static ReceiveRewardDialog createResultDialog(Context context, int coin) {
        return createDialog(context, 0, coin, 0);
    }


    /**
     * Type 1 with multiplier 1.
     */
    public static ReceiveRewardDialog createReceiveDialog(Context context, int coin) {
        return createDialog(context, 1, coin, 1);
    }

    public static ReceiveRewardDialog createMultipleDialog(Context context, int coin, int multiple) {
        return createDialog(context, 2, coin, multiple);
    }

    /**
     * The values go into the arguments Bundle so initArguments can restore them when the fragment
     * is recreated.
     */
    public static ReceiveRewardDialog createDialog(Context context, int type, int coin, int multiple) {
        ReceiveRewardDialog dialog = new ReceiveRewardDialog();
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        args.putInt("key_coin", coin);
        args.putInt("key_multiple", multiple);
        dialog.setArguments(args);
        dialog.setContext(context);
        return dialog;
    }

    public interface ResultListener {
        void onResult(DialogInterface dialog);
    }

    public DialogReceiveRewardBinding contentBinding;


    /**
     * Defaults to 0, and initArguments also yields 0 when the key is missing, so an unset type
     * behaves as the credited-coins mode.
     */
    public int type = 0;
    public int coin;
    public int multiple;

    /**
     * Only the one matching type is used: 0 uses successListener, 1 uses receiveListener and 2
     * uses multipleListener.
     */
    public ResultListener successListener, multipleListener, receiveListener;
    /**
     * Formatted with coin as its argument and parsed as HTML when no message was set.
     */
    public @StringRes
    int titleRes = R.string.dialog_receive_reward_title;
    /**
     * Must be set before the view is set up, because updateMessage reads it only during
     * setupViews.
     */
    public Spanned message;

    @Override
    public void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("key_type");
            coin = args.getInt("key_coin");
            multiple = args.getInt("key_multiple");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        contentBinding = DialogReceiveRewardBinding.inflate(inflater);
        return contentBinding.getRoot();
    }

    @Override
    public void bindListeners() {
        // buttonEnabled is false on first setup, so the main button starts disabled and the
        // multiple button gone.
        contentBinding.receiveRewardRoot.setEnabled(buttonEnabled);
        contentBinding.multipleRewardBtn.setVisibility(buttonEnabled ? View.VISIBLE : View.GONE);
        contentBinding.receiveRewardRoot.setOnClickListener(this::onButtonClick);
        contentBinding.multipleRewardBtn.setOnClickListener(this::onButtonClick);
    }

    @Override
    public void loadDialogData() {

    }


    @Override
    public void setupViews() {
        setTopIcon(R.drawable.receive_reward_dialog_gold_coin);
        updateMessage();
        updateButtons();
    }

    /**
     * This is called from the timer after createView, so contentBinding exists by then.
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        super.setButtonEnabled(enabled);
        contentBinding.receiveRewardRoot.setEnabled(enabled);
        // Only types 1 and 2 ever reveal the multiple button; type 0 keeps it gone whatever
        // enabled is.
        if (type == 1 || type == 2) {
            contentBinding.multipleRewardBtn.setVisibility(enabled ? View.VISIBLE : View.GONE);
        } else {
            contentBinding.multipleRewardBtn.setVisibility(View.GONE);
        }
    }

    public ReceiveRewardDialog setMessage(Spanned msg) {
        this.message = msg;
        return this;
    }

    /**
     * The tapped view is ignored. With type 2, for example, both buttons call multipleListener
     * with the platform dialog, and the fragment is dismissed afterwards whether or not a listener
     * was set.
     */
    public void onButtonClick(View view) {
        if (type == 1) {
            if (receiveListener != null) {
                receiveListener.onResult(getDialog());
            }
        } else if (type == 2) {
            if (multipleListener != null) {
                multipleListener.onResult(getDialog());
            }
        } else {
            if (successListener != null) {
                successListener.onResult(getDialog());
            }
        }
        dismissAllowingStateLoss();
    }

    public ReceiveRewardDialog setOnMultipleListener(ResultListener listener) {
        this.multipleListener = listener;
        return this;
    }

    public ReceiveRewardDialog setOnReceiveListener(ResultListener listener) {
        this.receiveListener = listener;
        return this;
    }

    public ReceiveRewardDialog setOnSuccessListener(ResultListener listener) {
        this.successListener = listener;
        return this;
    }

    /**
     * Types 1 and 2 share the red background and white text, and type 2 also shows the multiplier
     * line: multiple 3 formats sign_in_multiple_num with 3. Any other type gets the success
     * background, red text and no multiplier line.
     */
    public final void updateButtons() {
        if (type == 1) {
            contentBinding.receiveRewardRoot.setBackgroundResource(R.drawable.selector_red_bg_left_right);
            contentBinding.receiveRewardTextView.setText("领取奖励");
            contentBinding.receiveRewardTextView.setTextColor(getContext().getResources().getColor(R.color.color_white));
            contentBinding.multipleTextView.setVisibility(View.GONE);
        } else if (type == 2) {
            contentBinding.receiveRewardRoot.setBackgroundResource(R.drawable.selector_red_bg_left_right);
            contentBinding.receiveRewardTextView.setText("金币翻倍");
            contentBinding.receiveRewardTextView.setTextColor(getContext().getResources().getColor(R.color.color_white));
            contentBinding.multipleTextView.setText(getString(R.string.sign_in_multiple_num, multiple));
            contentBinding.multipleTextView.setVisibility(View.VISIBLE);
        } else {
            contentBinding.receiveRewardRoot.setBackgroundResource(R.drawable.selector_receive_reward_success_btn_bg);
            contentBinding.receiveRewardTextView.setText("金币已入账");
            contentBinding.receiveRewardTextView.setTextColor(Color.parseColor("#FF2500"));
            contentBinding.multipleTextView.setVisibility(View.GONE);
        }
    }

    public final void updateMessage() {
        // An empty or null message falls back to the title resource with coin inserted; coin 50
        // formats titleRes with 50 before HTML parsing.
        if (TextUtils.isEmpty(message)) {
            contentBinding.message.setText(Html.fromHtml(getString(titleRes, coin)));
        } else {
            contentBinding.message.setText(message);
        }
    }
}
