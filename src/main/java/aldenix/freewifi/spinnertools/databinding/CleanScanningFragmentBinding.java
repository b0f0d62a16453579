/*
 * View binding for the clean scanning layout: an icon, a ProgressBar, a status TextView, a
 * FontTextView and an ExpandableListView. inflate creates the root unattached, adds it to parent
 * on request and passes it to bind. bind looks up the five children and gives them to the private
 * constructor, and getRoot returns the root that bind received.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.view.FontTextView;

/**
 * View binding of clean_scanning_fragment.
 */
public final class CleanScanningFragmentBinding implements ViewBinding {
  @NonNull
  public final View rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final FontTextView fontTextView;

  @NonNull
  public final ExpandableListView listView;

  private CleanScanningFragmentBinding(View rootLayout, ImageView iconImage, ProgressBar progressBar,
      TextView statusTextView, FontTextView fontTextView, ExpandableListView listView) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.statusTextView = statusTextView;
    this.fontTextView = fontTextView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CleanScanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params.
    View root = inflater.inflate(R.layout.clean_scanning_fragment, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanScanningFragmentBinding bind(@NonNull View root) {
    // iconImage is looked up by R.id.iv_image, an id that does not match the field name. A child
    // of the wrong class throws ClassCastException, while a missing id yields null.
    return new CleanScanningFragmentBinding(root, root.findViewById(R.id.iv_image),
        root.findViewById(R.id.progress_bar), root.findViewById(R.id.status_text_view),
        root.findViewById(R.id.font_text_view), root.findViewById(R.id.list_view));
  }
}
