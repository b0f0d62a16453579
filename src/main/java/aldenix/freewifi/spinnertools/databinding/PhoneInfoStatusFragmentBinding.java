/*
 * Wraps a ScrollView root for ViewBinding callers, and getRoot hands back the current value of
 * rootView.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PhoneInfoStatusFragmentBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}
