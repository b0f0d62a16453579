/*
 * Gives typed access to the freshman_multiple_dialog layout: a LinearLayout root holding a
 * coin-count TextView, an action TextView and a cancel ImageView. inflate builds the layout and
 * hands its root to bind. bind finds the three children by id and returns the binding, or throws
 * NullPointerException naming the first id it could not find.
 */
package com.android.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.android.reward.R;

/**
 * Views of R.layout.freshman_multiple_dialog.
 */
public final class FreshmanMultipleDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnCancel;

  private FreshmanMultipleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCoinNum, @NonNull TextView btnAction, @NonNull ImageView btnCancel) {
    this.rootView = rootView;
    this.tvCoinNum = tvCoinNum;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshmanMultipleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshmanMultipleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout params here. The view is added to it afterwards only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.freshman_multiple_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshmanMultipleDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return, with id still holding that
    // view's id for the error message.
    missingId: {
      id = R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Children are found by id at any depth beneath rootView. rootView itself must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new FreshmanMultipleDialogBinding((LinearLayout) rootView, tvCoinNum, btnAction, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
