/*
 * Wraps the views of the base ad dialog layout so callers can reach them as typed fields without
 * their own lookups. Either inflate method inflates the layout and passes its root to bind. bind
 * finds each required child by id and builds the nested border binding from the bottom frame. If
 * any required child is absent, bind throws instead of returning a partly filled object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.reward.R;
import com.android.reward.signin.view.DialogTopStarShineView;

public final class DialogBaseAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NativeAdContainerWithBorderBinding adContainerBinding;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final DialogTopStarShineView topStarView;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView coinText;

  /**
   * cvContent is checked by bind and passed in here, but no field keeps it; the other views are
   * each stored in a public final field.
   */
  public DialogBaseAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContent, @NonNull NativeAdContainerWithBorderBinding adContainerBinding,
      @NonNull FrameLayout container, @NonNull ImageView cancelView,
      @NonNull DialogTopStarShineView topStarView, @NonNull TextView countDownText,
      @NonNull TextView coinText) {
    this.rootView = rootView;
    this.adContainerBinding = adContainerBinding;
    this.container = container;
    this.cancelView = cancelView;
    this.topStarView = topStarView;
    this.countDownText = countDownText;
    this.coinText = coinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, not the parent, so bind
    // always receives the dialog root; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.dialog_base_ad, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before the null check, so breaking out of the labeled block
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.cv_content;
      CardView cvContent = rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      View flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }
      // The bottom frame is bound as its own binding; that nested bind throws on its own if its
      // inner card or border view is missing.
      NativeAdContainerWithBorderBinding adContainerBinding = NativeAdContainerWithBorderBinding.bind(flBottom);

      id = R.id.fl_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.top_star_view;
      DialogTopStarShineView topStarView = rootView.findViewById(id);
      if (topStarView == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView countDownText = rootView.findViewById(id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tv_my_coin;
      TextView coinText = rootView.findViewById(id);
      if (coinText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type gives a
      // ClassCastException here.
      return new DialogBaseAdBinding((ConstraintLayout) rootView, cvContent, adContainerBinding,
          container, cancelView, topStarView, countDownText, coinText);
    }
    // getResourceName yields the full package:type/entry name, so the error message says exactly
    // which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
