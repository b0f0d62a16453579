package aldenix.freewifi.spinnertools.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootView has no initializer, so getRoot returns null until it is assigned.
 */
public final class TransferSendFileEmptyCallbackBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
