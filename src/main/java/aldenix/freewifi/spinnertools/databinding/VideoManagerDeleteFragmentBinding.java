/*
 * View binding for the video delete page, a frame layout holding one Lottie animation. inflate
 * builds the view tree and passes the root to bind, which looks up the animation view by id and
 * wraps both in a binding. Callers then drive the animation through animationView.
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
 * The video delete page: one Lottie animation.
 */
public final class VideoManagerDeleteFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  public VideoManagerDeleteFragmentBinding(@NonNull FrameLayout rootView,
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
  public static VideoManagerDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while the root stays
    // detached, so it is added only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.video_manager_delete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoManagerDeleteFragmentBinding bind(@NonNull View rootView) {
    return new VideoManagerDeleteFragmentBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.animation_view));
  }
}
