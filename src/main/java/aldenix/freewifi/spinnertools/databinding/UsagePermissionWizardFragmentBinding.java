/*
 * Abstract data-binding base for usage_permission_wizard_fragment. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout; the short overload supplies DataBindingUtil's
 * default component. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores three of the six views it receives.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.R;

public abstract class UsagePermissionWizardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  public UsagePermissionWizardFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ImageView image1, ImageView image2, TextView title,
      TextView text, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.title = title;
    this.icon = icon;
  }

  @NonNull
  public static UsagePermissionWizardFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup container, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set through DataBindingUtil, which may be
    // null.
    return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsagePermissionWizardFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup container, boolean attachToRoot,
                                                             @Nullable Object component) {
    // attachToRoot is passed straight into inflation. The view-binding classes in this package
    // instead inflate detached and call addView themselves.
    return (UsagePermissionWizardFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.usage_permission_wizard_fragment, container, attachToRoot, component);
  }
}
