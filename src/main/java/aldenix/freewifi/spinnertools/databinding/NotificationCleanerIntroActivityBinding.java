package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the notification access intro: the four rising icons, the gap that sets their
 * rise, the enable button (firstButton, R.id.btn_enable) and the close button (secondButton,
 * R.id.toolbar_close).
 */
public abstract class NotificationCleanerIntroActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final View gapView;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView secondButton;

  public NotificationCleanerIntroActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, View gapView, ImageView iconFirst, ImageView iconFourth, ImageView iconSecond,
      ImageView iconThird, TextView secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.gapView = gapView;
    this.iconFirst = iconFirst;
    this.iconFourth = iconFourth;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.secondButton = secondButton;
  }
}
