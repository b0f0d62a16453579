/*
 * Gives typed access to the loading-dialog layout. inflate builds the view tree and can add it to
 * a parent, then hands the root to bind. bind checks that two required child views exist before it
 * returns a binding around the root ConstraintLayout. If either child is absent it throws, so
 * callers never get a binding for a layout that is missing a child.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import aldenix.freewifi.spinnertools.R;

public final class FragmentLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView message) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, while
    // attachToParent decides whether the view is added. When that flag is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id at the first view not
    // found. The code after the block turns that id into a resource name for the exception
    // message.
    missingId: {
      id = 2131296597;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131297153;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new FragmentLoadingDialogBinding((ConstraintLayout) rootView, animationView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
