package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the video page, which binds no views: the content page goes into its
 * container by id.
 */
public abstract class FragmentVideoBinding extends ViewDataBinding {
  public FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
