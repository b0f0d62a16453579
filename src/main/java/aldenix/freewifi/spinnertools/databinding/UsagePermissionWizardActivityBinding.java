/*
 * Abstract data-binding base for the usage permission wizard activity layout. The constructor
 * passes the binding component, root and local field count to ViewDataBinding. Of the eight views
 * it receives, it keeps only card, title, icon and toolbar.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class UsagePermissionWizardActivityBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Toolbar toolbar;

  public UsagePermissionWizardActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CardView card, ImageView image1, ImageView image2,
      TextView title, TextView text, ImageView icon, Toolbar toolbar) {
    // The subclass shown passes 0 as the local field count, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.title = title;
    this.icon = icon;
    this.toolbar = toolbar;
  }
}
