/*
 * Binds the dialog_ad_loading layout, which exposes no child views, so the binding holds only its
 * root. Both inflate overloads end in bind, which casts the given view to LinearLayout without
 * looking anything up, so a root of any other type throws ClassCastException.
 */
package com.android.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.android.reward.R;

/**
 * Views of R.layout.dialog_ad_loading (only the root).
 */
public final class DialogAdLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private DialogAdLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params. With attachToParent true and
    // a null parent, the call fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLoadingBinding bind(@NonNull View rootView) {
    return new DialogAdLoadingBinding((LinearLayout) rootView);
  }
}
