/*
 * Holds the settings screen's toolbar, list and progress bar as final fields, filled once by the
 * constructor from views that the subclass found by id.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding for the notification cleaner settings: toolbar, app list and loading spinner.
 */
public abstract class NotificationCleanerSettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order is progress bar, list, toolbar, matching slots 3, 2 and 1 of the subclass's
   * bindings array.
   */
  public NotificationCleanerSettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
