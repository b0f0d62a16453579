/*
 * Gives typed access to the dialog_receive_reward layout: the LinearLayout root plus five children
 * found by id, two LinearLayouts and three TextViews. Both inflate overloads inflate the layout
 * and hand its root to bind. bind looks up each child in field order and builds the binding only
 * when all five are present. A missing child ends the lookup at that id and throws
 * NullPointerException naming the resource, so the layout and these fields must change together.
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
 * Views of R.layout.dialog_receive_reward.
 */
public final class DialogReceiveRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout receiveRewardRoot;

  @NonNull
  public final LinearLayout multipleRewardBtn;

  @NonNull
  public final TextView receiveRewardTextView;

  @NonNull
  public final TextView multipleTextView;

  @NonNull
  public final TextView message;

  private DialogReceiveRewardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout receiveRewardRoot, @NonNull LinearLayout multipleRewardBtn, @NonNull TextView receiveRewardTextView, @NonNull TextView multipleTextView, @NonNull TextView message) {
    this.rootView = rootView;
    this.receiveRewardRoot = receiveRewardRoot;
    this.multipleRewardBtn = multipleRewardBtn;
    this.receiveRewardTextView = receiveRewardTextView;
    this.multipleTextView = multipleTextView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the layout's own
    // view, which bind needs, while parent still supplies layout params. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_receive_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first view that was
    // not found, and the code after the block names that one. Only the return inside the block
    // skips the throw.
    missingId: {
      id = R.id.receive_reward_root;
      LinearLayout receiveRewardRoot = rootView.findViewById(id);
      if (receiveRewardRoot == null) {
        break missingId;
      }

      id = R.id.multiple_reward_btn;
      LinearLayout multipleRewardBtn = rootView.findViewById(id);
      if (multipleRewardBtn == null) {
        break missingId;
      }

      id = R.id.receive_reward_text_view;
      TextView receiveRewardTextView = rootView.findViewById(id);
      if (receiveRewardTextView == null) {
        break missingId;
      }

      id = R.id.multiple_text_view;
      TextView multipleTextView = rootView.findViewById(id);
      if (multipleTextView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new DialogReceiveRewardBinding((LinearLayout) rootView, receiveRewardRoot, multipleRewardBtn, receiveRewardTextView, multipleTextView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
