/*
 * Binds each sign-in day model to an item view. The day's signed-in, award box, can-double,
 * doubled and today flags decide the double-reward badge, background, status text, status icon and
 * day label. A tap on an item's status card goes to handleSignInClick, which acts only for today's
 * item and asks SignInManager to show either the sign-in reward ad or the double reward ad,
 * passing this adapter along. The badge gets a bobbing animation whose animator is kept in the
 * view's tag, so a rebound view cancels its old one.
 */
package com.android.reward.signin;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.android.reward.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.reward.ui.SignInManager;

public class SignInAdapter extends BaseQuickAdapter<SignInModel.SignInDayModel, BaseViewHolder> {

    public SignInAdapter() {
        super(R.layout.layout_sign_in_item);
    }

    @Override
    public void convert(BaseViewHolder holder, SignInModel.SignInDayModel item) {
        // Null items are skipped, leaving the recycled view as it was last bound.
        if (item == null) {
            return;
        }
        // The badge shows only for a signed-in, non-box day that can still be doubled; every other
        // combination hides it.
        if (item.isSignedIn()) {
            if (item.isAwardBox()) {
                holder.setVisible(R.id.iv_click_double, false);
            } else if (item.isCanDouble()) {
                if (item.isDoubled()) {
                    holder.setVisible(R.id.iv_click_double, false);
                } else {
                    holder.setImageResource(R.id.iv_click_double, R.drawable.ic_sign_in_double_coin);
                    holder.setVisible(R.id.iv_click_double, true);
                    startIconAnimation(holder.getView(R.id.iv_click_double));
                }
            } else {
                holder.setVisible(R.id.iv_click_double, false);
            }
        } else {
            holder.setVisible(R.id.iv_click_double, false);
        }

        if (item.isSignedIn()) {
            holder.setBackgroundResource(R.id.cl_sign_in_area, R.drawable.shape_red_bg_top_bottom);
        } else {
            holder.setBackgroundResource(R.id.cl_sign_in_area, R.drawable.shape_orange_color_bg);
        }

        TextView amountView = holder.getView(R.id.tv_amount);
        // Signed-in days show the claimed label in white. Unsigned days show the treasure box
        // string for box days and the pending label otherwise, both in the status color.
        amountView.setText(item.isSignedIn() ? "已领" : ( item.isAwardBox() ? getContext().getResources().getString(R.string.sign_in_treasure_box)  : "待领取"));
        amountView.setTextColor(item.isSignedIn() ? getContext().getResources().getColor(R.color.white) :  getContext().getResources().getColor(R.color.sign_in_status_text_color));

        // Icon choice: a signed box shows the opened box; a signed doublable day shows the video
        // icon until doubled, then the tick; other signed days show the tick; unsigned days show
        // the closed box or a coin.
        if (item.isSignedIn()) {
            if (item.isAwardBox()) {
                holder.setImageResource(R.id.iv_sign_in_status, R.drawable.ic_sign_in_treasure_box_opended);
            } else if (item.isCanDouble()) {
                if (item.isDoubled()) {
                    holder.setImageResource(R.id.iv_sign_in_status, R.drawable.ic_sign_in_tick);
                } else {
                    holder.setImageResource(R.id.iv_sign_in_status, R.drawable.ic_sign_in_play_video);
                }
            } else {
                holder.setImageResource(R.id.iv_sign_in_status, R.drawable.ic_sign_in_tick);
            }
        } else {
            if (item.isAwardBox()) {
                holder.setImageResource(R.id.iv_sign_in_status, R.drawable.ic_sign_in_treasure_box);
            } else {
                holder.setImageResource(R.id.iv_sign_in_status, R.drawable.ic_sign_in_coin);
            }
        }


        // Today takes priority over the day number. Other days use position plus one, so position
        // 4 shows day 5, in red if signed in and gray otherwise.
        if (item.isToday()) {
            holder.setText(R.id.tv_sign_in_day, getContext().getResources().getString(R.string.sign_in_today));
            holder.setTextColor(R.id.tv_sign_in_day, getContext().getResources().getColor(R.color.sign_in_red_text));

        } else if (item.isSignedIn()) {
            holder.setText(R.id.tv_sign_in_day, getContext().getResources().getString(R.string.sign_in_day_num, holder.getAdapterPosition() + 1));
            holder.setTextColor(R.id.tv_sign_in_day, getContext().getResources().getColor(R.color.sign_in_red_text));

        } else {
            holder.setText(R.id.tv_sign_in_day, getContext().getResources().getString(R.string.sign_in_day_num, holder.getAdapterPosition() + 1));
            holder.setTextColor(R.id.tv_sign_in_day, getContext().getResources().getColor(R.color.sign_in_gray_text));
        }

        // A new listener is set on each bind so the click captures the current item.
        holder.getView(R.id.cv_sign_in_status).setOnClickListener((View v) -> onDoubleClick(item, v));
    }

    /**
     * Non-today items are ignored. An unsigned today triggers the sign-in ad. A signed today
     * triggers the double ad only when it is not a box, can double and is not yet doubled;
     * otherwise nothing happens.
     */
    public final void handleSignInClick(SignInModel.SignInDayModel item) {
        if (!item.isToday()) {
            return;
        }

        if (!item.isSignedIn()) {
            SignInManager.getInstance().showSignInRewardAd(getContext(), item, this);
        } else if (!item.isAwardBox() && item.isCanDouble() && !item.isDoubled()) {
            SignInManager.getInstance().showDoubleRewardAd(getContext(), item, this);
        }
    }

    private void onDoubleClick(SignInModel.SignInDayModel item, View view) {
        handleSignInClick(item);
    }

    /**
     * Cancels any animator left in the tag by an earlier bind of this recycled view, so animations
     * do not stack. The new one moves 23 pixels up and back, 300 ms each way, repeating forever.
     */
    public final void startIconAnimation(View view) {
        Object previous = view.getTag();
        if (previous instanceof ObjectAnimator) {
            ((ObjectAnimator) previous).cancel();
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, -23);
        view.setTag(objectAnimator);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

}
