/*
 * Base binding for the similar-photo delete fragment that keeps its Lottie animation view and
 * offers static inflate helpers producing a concrete subclass from the
 * similar_photo_delete_fragment layout.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import aldenix.freewifi.spinnertools.R;

public abstract class SimilarPhotoDeleteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  public SimilarPhotoDeleteFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  @NonNull
  public static SimilarPhotoDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimilarPhotoDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and with false root only supplies
    // layout parameters.
    return ViewDataBinding.<SimilarPhotoDeleteFragmentBinding>inflateInternal(inflater, R.layout.similar_photo_delete_fragment, root, attachToRoot, component);
  }
}
