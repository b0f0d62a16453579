/*
 * Binds the sign-in card layout, whose root is a CardView holding a list and two text views.
 * inflate inflates the layout without attaching it, attaches it by hand when asked, and then hands
 * the root to bind. bind looks up each child in turn. If a child is missing, it throws a
 * NullPointerException that names the absent id.
 */
package com.android.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.reward.R;

public final class ViewSignInLayoutBinding implements ViewBinding {
  /**
   * Unlike the child fields this one is not final, so it can be replaced after binding; getRoot
   * returns whatever it holds at call time.
   */
  @NonNull
  public CardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSignInDays;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind, directly or through inflate, is the only way to get an
   * instance.
   */
  private ViewSignInLayoutBinding(@NonNull CardView rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSignInDays, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvSignInDays = tvSignInDays;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignInLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.view_sign_in_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignInLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the lookup that failed, and the error message below is
    // built from it.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_days;
      TextView tvSignInDays = rootView.findViewById(id);
      if (tvSignInDays == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must really be a CardView, or this cast throws a ClassCastException.
      return new ViewSignInLayoutBinding((CardView) rootView, recyclerView, tvSignInDays, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
