/*
 * Wraps one inflated tile layout and looks up its background, icon and title by id, so the tile's
 * view code can set them without repeated lookups.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

/**
 * View binding of frequently_used_item_view, one tile of the junk hub.
 */
public final class FrequentlyUsedItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View layoutBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private FrequentlyUsedItemViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // The root itself doubles as layoutContent, so both fields point at the same ConstraintLayout.
    this.layoutContent = rootView;
    this.layoutBackground = rootView.findViewById(R.id.layout_background);
    this.ivIcon = rootView.findViewById(R.id.iv_icon);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout into the parent and binds it; the views end up inside the parent. */
  @NonNull
  public static FrequentlyUsedItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, then adds
    // the root itself when asked. The root must be a ConstraintLayout or the cast below throws.
    View root = inflater.inflate(R.layout.frequently_used_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FrequentlyUsedItemViewBinding((ConstraintLayout) root);
  }
}
