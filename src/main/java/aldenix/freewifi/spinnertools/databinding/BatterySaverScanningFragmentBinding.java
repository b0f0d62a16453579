/*
 * View binding for the battery saver scanning layout, whose FrameLayout root carries views for
 * scanning progress, battery health, level, voltage and temperature, a title and subtitle, a
 * select-all row, a RecyclerView and an action button. bind finds all sixteen children by id and
 * passes them, in the same order, to the constructor, which stores each one. inflate only creates
 * the root, optionally attaches it and delegates to bind.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

/**
 * Binds the battery saver scan screen: the scanning indicator, the battery header, the app list and the action button.
 */
public final class BatterySaverScanningFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, like scanningProgressView, contentLayout, headerLayout, selectAllLayout
   * and actionButton, so any view class in the layout satisfies it without a cast failure in bind.
   */
  @NonNull
  public final View scanningLayout;

  @NonNull
  public final View scanningProgressView;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View headerLayout;

  /**
   * Typed ImageView, so the view with this id must be an ImageView or a subclass of it, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView healthImageView;

  @NonNull
  public final TextView healthTextView;

  @NonNull
  public final TextView batteryLevelTextView;

  @NonNull
  public final TextView voltageTextView;

  @NonNull
  public final TextView temperatureTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final View selectAllLayout;

  @NonNull
  public final ImageView selectStateImageView;

  /**
   * Nothing in this binding sets an adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View actionButton;

  @NonNull
  public final TextView actionButtonTextView;

  /**
   * Parameter order must match the argument order in bind. Many parameters share the type View or
   * TextView, so swapping two would still compile but put the wrong view in a field.
   */
  public BatterySaverScanningFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull View scanningLayout,
      @NonNull View scanningProgressView,
      @NonNull View contentLayout,
      @NonNull View headerLayout,
      @NonNull ImageView healthImageView,
      @NonNull TextView healthTextView,
      @NonNull TextView batteryLevelTextView,
      @NonNull TextView voltageTextView,
      @NonNull TextView temperatureTextView,
      @NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView,
      @NonNull View selectAllLayout,
      @NonNull ImageView selectStateImageView,
      @NonNull RecyclerView recyclerView,
      @NonNull View actionButton,
      @NonNull TextView actionButtonTextView) {
    this.rootView = rootView;
    this.scanningLayout = scanningLayout;
    this.scanningProgressView = scanningProgressView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.healthImageView = healthImageView;
    this.healthTextView = healthTextView;
    this.batteryLevelTextView = batteryLevelTextView;
    this.voltageTextView = voltageTextView;
    this.temperatureTextView = temperatureTextView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.selectAllLayout = selectAllLayout;
    this.selectStateImageView = selectStateImageView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.actionButtonTextView = actionButtonTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatterySaverScanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only lends its layout params at this point.
    View root = inflater.inflate(R.layout.battery_saver_scanning_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatterySaverScanningFragmentBinding bind(@NonNull View rootView) {
    // Each lookup's result is cast to its parameter type at this call. A missing id yields null,
    // which the constructor stores as is.
    return new BatterySaverScanningFragmentBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.scanning_layout),
        rootView.findViewById(R.id.scanning_progress_view),
        rootView.findViewById(R.id.content_layout),
        rootView.findViewById(R.id.header_layout),
        rootView.findViewById(R.id.health_image_view),
        rootView.findViewById(R.id.health_text_view),
        rootView.findViewById(R.id.battery_level_text_view),
        rootView.findViewById(R.id.voltage_text_view),
        rootView.findViewById(R.id.temperature_text_view),
        rootView.findViewById(R.id.title_text_view),
        rootView.findViewById(R.id.subtitle_text_view),
        rootView.findViewById(R.id.select_all_layout),
        rootView.findViewById(R.id.select_state_image_view),
        rootView.findViewById(R.id.recycler_view),
        rootView.findViewById(R.id.action_button),
        rootView.findViewById(R.id.action_button_text_view));
  }
}
