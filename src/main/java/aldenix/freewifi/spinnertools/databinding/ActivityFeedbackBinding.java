/*
 * Holds the feedback screen's four bound views for the binding subclass to fill.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the feedback screen: the two text fields, the submit button and the QR image.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView screenshotImage;

  @NonNull
  public final Button submitButton;

  /**
   * The parameter order differs from the slot order: ActivityFeedbackBindingImpl passes slot 2 as
   * etContact and slot 1 as etContent.
   */
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContact, EditText etContent, ImageView screenshotImage, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContact = etContact;
    this.etContent = etContent;
    this.screenshotImage = screenshotImage;
    this.submitButton = submitButton;
  }
}
