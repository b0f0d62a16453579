/*
 * Keeps final references to the permission hint screen's back view, hint text, switch, hand image
 * and confirm button, set once by the constructor from views that the subclass located.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of permission_hint_activity: the hint text, the switch the hand toggles, close and confirm.
 */
public abstract class PermissionHintActivityBinding extends ViewDataBinding {
  @NonNull
  public final View backView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final ImageView handImageView;

  @NonNull
  public final View confirmButton;

  /**
   * Parameters follow slots 1 to 5 of the subclass's id map in order, so each cast there lines up
   * with one field here.
   */
  public PermissionHintActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backView, TextView hintTextView, SwitchCompat switchView, ImageView handImageView,
      View confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.hintTextView = hintTextView;
    this.switchView = switchView;
    this.handImageView = handImageView;
    this.confirmButton = confirmButton;
  }
}
