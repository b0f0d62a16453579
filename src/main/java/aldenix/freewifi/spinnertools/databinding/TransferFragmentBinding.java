/*
 * Holds the transfer screen's child views as final fields, filled once by the constructor from
 * views a subclass maps. The constructor assigns by position with renamed parameters:
 * buttonContainer goes to flShareLayout, firstImage to ivDisconnect and handler to secondImage.
 * titleText goes to tvCheckedItemCount, subtitleText to tvReceiveDeviceName and countText to
 * tvSendDeviceName.
 */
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
 * the device-name, receiver-name and checked-count texts.
 */
public abstract class TransferFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout flShareLayout;

  @NonNull
  public final ImageView ivDisconnect;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCheckedItemCount;

  @NonNull
  public final TextView tvReceiveDeviceName;

  @NonNull
  public final TextView tvSendDeviceName;

  @NonNull
  public final ViewPager2 viewPagerFiles;

  public TransferFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, LinearLayout buttonContainer, ImageView firstImage,
      ImageView handler, NestedScrollableHost scrollableHost, TabLayout tabLayout,
      TextView titleText, TextView subtitleText, TextView countText, ViewPager2 viewPager) {
    // _localFieldCount tells the base class how many observable slots to reserve;
    // TransferFragmentBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.flShareLayout = buttonContainer;
    this.ivDisconnect = firstImage;
    this.secondImage = handler;
    this.tabLayout = tabLayout;
    this.tvCheckedItemCount = titleText;
    this.tvReceiveDeviceName = subtitleText;
    this.tvSendDeviceName = countText;
    this.viewPagerFiles = viewPager;
  }
}
