/*
 * Gives typed access to the dialog_reward layout: a FrameLayout root and nine children, among them
 * a close button, a Lottie animation view and several text views. inflate creates the layout and
 * passes its root to bind. bind finds each child by id in the order the fields are declared and
 * constructs the binding only when all nine exist. Otherwise it throws NullPointerException with
 * the name of the first missing id.
 */
package com.android.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.android.reward.R;

/**
 * Views of R.layout.dialog_reward.
 */
public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout boxLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView coinTitleView;

  @NonNull
  public final TextView coinCountView;

  @NonNull
  public final TextView rewardTitleView;

  @NonNull
  public final TextView rewardDescView;

  @NonNull
  public final TextView coinDescView;

  private DialogRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull FrameLayout boxLayout, @NonNull LottieAnimationView animationView, @NonNull TextView hintView, @NonNull TextView coinTitleView, @NonNull TextView coinCountView, @NonNull TextView rewardTitleView, @NonNull TextView rewardDescView, @NonNull TextView coinDescView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.boxLayout = boxLayout;
    this.animationView = animationView;
    this.hintView = hintView;
    this.coinTitleView = coinTitleView;
    this.coinCountView = coinCountView;
    this.rewardTitleView = rewardTitleView;
    this.rewardDescView = rewardDescView;
    this.coinDescView = coinDescView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root as the layout's own view, while
    // parent still supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out of this labelled block leaves id at the
    // first view not found, and the lines after the block report it. Returning from inside the
    // block is the only way to skip the throw.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.box_layout;
      FrameLayout boxLayout = rootView.findViewById(id);
      if (boxLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      // findViewById is generic, so the result is cast to LottieAnimationView by the assignment. A
      // view with this id but of another type throws ClassCastException here rather than yielding
      // null.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.coin_title_view;
      TextView coinTitleView = rootView.findViewById(id);
      if (coinTitleView == null) {
        break missingId;
      }

      id = R.id.coin_count_view;
      TextView coinCountView = rootView.findViewById(id);
      if (coinCountView == null) {
        break missingId;
      }

      id = R.id.reward_title_view;
      TextView rewardTitleView = rootView.findViewById(id);
      if (rewardTitleView == null) {
        break missingId;
      }

      id = R.id.reward_desc_view;
      TextView rewardDescView = rootView.findViewById(id);
      if (rewardDescView == null) {
        break missingId;
      }

      id = R.id.coin_desc_view;
      TextView coinDescView = rootView.findViewById(id);
      if (coinDescView == null) {
        break missingId;
      }

      // The root is cast without a check. Calling bind on a view that is not a FrameLayout throws
      // ClassCastException, and only after all nine lookups succeed.
      return new DialogRewardBinding((FrameLayout) rootView, closeButton, boxLayout, animationView, hintView, coinTitleView, coinCountView, rewardTitleView, rewardDescView, coinDescView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // id that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
