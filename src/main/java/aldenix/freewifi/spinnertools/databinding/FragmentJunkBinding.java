/*
 * Holds typed references to the junk hub's views. They are filled once in the constructor from the
 * array that FragmentJunkBindingImpl builds with mapBindings. Slot 0 of that array is the root and
 * is not kept here. Slots 1 to 19 become the clean view, the header, the permission icon and
 * sixteen tiles, in that fixed order. Callers read the final fields directly after inflation, and
 * nothing here changes them afterwards.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.ui.junk.view.FrequentlyUsedItemView;
import aldenix.freewifi.spinnertools.ui.junk.view.HomeCleanView;

/**
 * Data binding of fragment_junk: the header with its clean view and permission icon, and the tool tiles.
 */
public abstract class FragmentJunkBinding extends ViewDataBinding {
  @NonNull
  public final HomeCleanView homeCleanView;

  @NonNull
  public final View layoutHeader;

  @NonNull
  public final ImageView ivPermission;

  @NonNull
  public final FrequentlyUsedItemView itemJunkClean;

  @NonNull
  public final FrequentlyUsedItemView itemCpuCooler;

  @NonNull
  public final FrequentlyUsedItemView itemMemoryBoost;

  @NonNull
  public final FrequentlyUsedItemView itemBatterySaver;

  @NonNull
  public final FrequentlyUsedItemView itemSearch;

  @NonNull
  public final FrequentlyUsedItemView itemFiles1000;

  @NonNull
  public final FrequentlyUsedItemView itemFiles1001;

  @NonNull
  public final FrequentlyUsedItemView itemFiles1002;

  @NonNull
  public final FrequentlyUsedItemView itemFiles1003;

  @NonNull
  public final FrequentlyUsedItemView itemDuplicateFile;

  @NonNull
  public final FrequentlyUsedItemView itemSimilarPhoto;

  @NonNull
  public final FrequentlyUsedItemView itemAppManager;

  @NonNull
  public final FrequentlyUsedItemView itemNotificationCleaner;

  @NonNull
  public final FrequentlyUsedItemView itemVideoManager;

  @NonNull
  public final FrequentlyUsedItemView itemPhoneInfo;

  @NonNull
  public final FrequentlyUsedItemView itemExtra;

  /**
   * Each index must match the slot that FragmentJunkBindingImpl assigns in sViewsWithIds. A view
   * of another type in a slot makes its cast throw ClassCastException, and an array shorter than
   * 20 throws ArrayIndexOutOfBoundsException.
   */
  public FragmentJunkBinding(Object _bindingComponent, View _root, int _localFieldCount, Object[] views) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeCleanView = (HomeCleanView) views[1];
    this.layoutHeader = (View) views[2];
    this.ivPermission = (ImageView) views[3];
    this.itemJunkClean = (FrequentlyUsedItemView) views[4];
    this.itemCpuCooler = (FrequentlyUsedItemView) views[5];
    this.itemMemoryBoost = (FrequentlyUsedItemView) views[6];
    this.itemBatterySaver = (FrequentlyUsedItemView) views[7];
    this.itemSearch = (FrequentlyUsedItemView) views[8];
    // Slots 9 to 12 are filled from item_empty_file, item_large_file, item_old_file and
    // item_new_file, so itemFiles1000 is the empty-file tile and itemFiles1003 the new-file tile.
    this.itemFiles1000 = (FrequentlyUsedItemView) views[9];
    this.itemFiles1001 = (FrequentlyUsedItemView) views[10];
    this.itemFiles1002 = (FrequentlyUsedItemView) views[11];
    this.itemFiles1003 = (FrequentlyUsedItemView) views[12];
    this.itemDuplicateFile = (FrequentlyUsedItemView) views[13];
    this.itemSimilarPhoto = (FrequentlyUsedItemView) views[14];
    this.itemAppManager = (FrequentlyUsedItemView) views[15];
    this.itemNotificationCleaner = (FrequentlyUsedItemView) views[16];
    this.itemVideoManager = (FrequentlyUsedItemView) views[17];
    // Slot 18 comes from item_device_info.
    this.itemPhoneInfo = (FrequentlyUsedItemView) views[18];
    this.itemExtra = (FrequentlyUsedItemView) views[19];
  }
}
