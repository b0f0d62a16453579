package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import aldenix.freewifi.spinnertools.ui.transfer.NestedScrollableHost;

/**
 * Data binding for the transfer screen: an action button, a tab layout over a view pager, and
 * title, subtitle and count texts.
 */
public abstract class TransferFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView handler;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order must match TransferFragmentBindingImpl's super call, which passes each
   * view by slot index.
   */
  public TransferFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, LinearLayout buttonContainer, ImageView firstImage,
      ImageView handler, NestedScrollableHost scrollableHost, TabLayout tabLayout,
      TextView titleText, TextView subtitleText, TextView countText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.buttonContainer = buttonContainer;
    this.firstImage = firstImage;
    this.handler = handler;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.viewPager = viewPager;
  }
}
