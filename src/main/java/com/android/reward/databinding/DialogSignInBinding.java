/*
 * Gives typed access to the dialog_sign_in layout: the LinearLayout root plus four TextViews for a
 * title, a subtitle and two buttons. Both inflate overloads inflate the layout and hand its root
 * to bind. bind resolves the four children by id in order and fails with NullPointerException
 * naming the first absent id. The root itself is cast to LinearLayout without a check.
 */
package com.android.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.android.reward.R;

/**
 * Views of R.layout.dialog_sign_in.
 */
public final class DialogSignInBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleLabelTextView;

  @NonNull
  public final TextView subTitle1TextView;

  @NonNull
  public final TextView signInButton;

  /**
   * In this layout the view under multiple_reward_btn is a TextView, while the
   * dialog_receive_reward binding reads the same id as a LinearLayout. Each bind searches only its
   * own root, so the shared id does not clash.
   */
  @NonNull
  public final TextView multipleRewardBtn;

  private DialogSignInBinding(@NonNull LinearLayout rootView, @NonNull TextView titleLabelTextView, @NonNull TextView subTitle1TextView, @NonNull TextView signInButton, @NonNull TextView multipleRewardBtn) {
    this.rootView = rootView;
    this.titleLabelTextView = titleLabelTextView;
    this.subTitle1TextView = subTitle1TextView;
    this.signInButton = signInButton;
    this.multipleRewardBtn = multipleRewardBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    int id;
    // A break keeps id at the view that was not found, so the message after the block names that
    // one and not a later id.
    missingId: {
      id = R.id.title_label_text_view;
      TextView titleLabelTextView = rootView.findViewById(id);
      if (titleLabelTextView == null) {
        break missingId;
      }

      id = R.id.sub_title1_text_view;
      TextView subTitle1TextView = rootView.findViewById(id);
      if (subTitle1TextView == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      TextView signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.multiple_reward_btn;
      TextView multipleRewardBtn = rootView.findViewById(id);
      if (multipleRewardBtn == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null. A root that is not a
      // LinearLayout still throws ClassCastException here.
      return new DialogSignInBinding((LinearLayout) rootView, titleLabelTextView, subTitle1TextView, signInButton, multipleRewardBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
