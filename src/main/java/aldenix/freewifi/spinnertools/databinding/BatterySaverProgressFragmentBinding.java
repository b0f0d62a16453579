/*
 * View binding for the battery saver progress layout: a LinearLayout root holding a
 * BatterySaverProgressView and two TextViews. inflate creates the root without attaching it and
 * adds it to the parent if asked. It then hands the root to bind, which finds the three children
 * by id and passes them to the constructor.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.ui.junk.view.BatterySaverProgressView;

import aldenix.freewifi.spinnertools.R;

/**
 * Binds the battery saver progress screen: the animation, the app being stopped and the counter.
 */
public final class BatterySaverProgressFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BatterySaverProgressView progressView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView fontTextView;

  public BatterySaverProgressFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BatterySaverProgressView progressView,
      @NonNull TextView titleTextView,
      @NonNull TextView fontTextView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.titleTextView = titleTextView;
    this.fontTextView = fontTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatterySaverProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the parent is still used for layout
    // params.
    View root = inflater.inflate(R.layout.battery_saver_progress_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatterySaverProgressFragmentBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout, or a child whose class differs from its constructor
    // parameter, fails here with ClassCastException.
    return new BatterySaverProgressFragmentBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.progress_view),
        rootView.findViewById(R.id.title_text_view),
        rootView.findViewById(R.id.font_text_view));
  }
}
