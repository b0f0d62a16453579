/*
 * getRoot returns the public, non-final rootView field as it stands; nothing here assigns it, so
 * it reads null until set.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransferReceiveFileCreatingGroupCallbackBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
