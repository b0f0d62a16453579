package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the notification cleaner screen: its toolbar. The fragments go into R.id.container.
 */
public abstract class NotificationCleanerActivityBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  public NotificationCleanerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
