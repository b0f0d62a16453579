/*
 * Declares the base binding for the similar-photo activity, keeping the toolbar view for callers
 * while a subclass supplies the views.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SimilarPhotoActivityBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  public SimilarPhotoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout container, Toolbar toolbar) {
    // Only toolbar is stored, and appBar and container are accepted and discarded.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
