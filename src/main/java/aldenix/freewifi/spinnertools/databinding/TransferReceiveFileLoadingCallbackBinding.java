/*
 * Holds a LinearLayout in a mutable public field that nothing here assigns; getRoot simply returns
 * it, null until something sets it.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransferReceiveFileLoadingCallbackBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
