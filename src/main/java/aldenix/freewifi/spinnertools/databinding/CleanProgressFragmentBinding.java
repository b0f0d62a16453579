/*
 * View binding for the clean progress layout, with a CleanProgressView, a FontTextView and two
 * TextViews. Both the constructor and rootView are private, so inflate is the only way to get an
 * instance. inflate creates the root unattached, optionally adds it to parent, then finds the four
 * children by id.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.view.CleanProgressView;
import aldenix.freewifi.spinnertools.ui.junk.view.FontTextView;

/**
 * View binding of clean_progress_fragment.
 */
public final class CleanProgressFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CleanProgressView progressView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final FontTextView fontTextView;

  @NonNull
  public final TextView statusTextView;

  private CleanProgressFragmentBinding(View rootView, CleanProgressView progressView,
      TextView titleTextView, FontTextView fontTextView, TextView statusTextView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.titleTextView = titleTextView;
    this.fontTextView = fontTextView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params without being attached by the inflater.
    View root = inflater.inflate(R.layout.clean_progress_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    // The root is kept as a plain View, so any root class works; a child of the wrong class throws
    // ClassCastException here.
    return new CleanProgressFragmentBinding(root, root.findViewById(R.id.progress_view),
        root.findViewById(R.id.title_text_view), root.findViewById(R.id.font_text_view),
        root.findViewById(R.id.status_text_view));
  }
}
