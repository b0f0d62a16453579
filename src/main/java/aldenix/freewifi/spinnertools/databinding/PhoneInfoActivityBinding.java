/*
 * Holds the views of the phone info screen that a data binding subclass finds and hands in: the
 * app bar, the toolbar, a tab segment and the pager. It declares no bindable variable and no
 * inflate method, so it only stores these references.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Data binding of phone_info_activity: toolbar, tabs and the pager of the two pages.
 */
public abstract class PhoneInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final QMUITabSegment tabSegment;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already looked up; the base class records the root and the field count first,
   * then each reference is stored as given.
   */
  public PhoneInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ViewPager viewPager, QMUITabSegment tabSegment, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.viewPager = viewPager;
    this.tabSegment = tabSegment;
    this.toolbar = toolbar;
  }
}
