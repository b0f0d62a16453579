package com.android.reward.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the scratch-card screen: the container of its web page.
 */
public abstract class ActivityScratchCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  protected ActivityScratchCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }
}
