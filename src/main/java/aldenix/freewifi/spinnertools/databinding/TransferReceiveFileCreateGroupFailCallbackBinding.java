/*
 * Wraps a LinearLayout kept in a public, non-final field; getRoot returns whatever that field
 * holds, which is null until something assigns it.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransferReceiveFileCreateGroupFailCallbackBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
