/*
 * Wraps the clean animation page. inflate builds the tree, and bind checks that the Lottie
 * animation view exists before storing it with the root, so the binding's animationView is never
 * null.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import aldenix.freewifi.spinnertools.R;

/**
 * View binding for the clean animation page.
 */
public final class NotificationCleanerProgressFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private NotificationCleanerProgressFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCleanerProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent only if attachToParent is true; a null parent
    // with true would fail at addView.
    View root = inflater.inflate(R.layout.notification_cleaner_progress_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCleanerProgressFragmentBinding bind(@NonNull View rootView) {
    // A missing animation_view is reported by its full resource name in a NullPointerException,
    // rather than yielding a binding with a null field.
    int id = R.id.animation_view;
    LottieAnimationView animationView = rootView.findViewById(id);
    if (animationView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or the cast throws.
    return new NotificationCleanerProgressFragmentBinding((FrameLayout) rootView, animationView);
  }
}
