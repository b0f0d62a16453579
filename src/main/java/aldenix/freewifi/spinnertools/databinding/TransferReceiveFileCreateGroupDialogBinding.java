/*
 * Binds the transfer_receive_file_create_group_dialog layout, whose root is a ConstraintLayout.
 * Both inflate overloads end in bind, which looks up seven children in a fixed order and throws on
 * the first one absent, naming its ID. The constructor receives all seven but stores only the
 * animation, both panels and the two TextViews; the container and icon are checked for presence
 * and then dropped.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import aldenix.freewifi.spinnertools.R;

public final class TransferReceiveFileCreateGroupDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvCreateGroupSuccessTips;

  /**
   * Parameter names differ from field names: titleText is stored as tvDeviceName and subtitleText
   * as tvCreateGroupSuccessTips.
   */
  public TransferReceiveFileCreateGroupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView icon,
      @NonNull LottieAnimationView animation, @NonNull LinearLayout firstPanel,
      @NonNull LinearLayout secondPanel, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.animation = animation;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.tvDeviceName = titleText;
    this.tvCreateGroupSuccessTips = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferReceiveFileCreateGroupDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Because the parent is null, the inflater cannot build layout params for the root, so its
    // layout width and height attributes are not applied until the root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferReceiveFileCreateGroupDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root from the parent's type, while addView below stays the only place that attaches it.
    View root = inflater.inflate(R.layout.transfer_receive_file_create_group_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferReceiveFileCreateGroupDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.container;
      // Lookups run in this order, so if several views are missing only the first one is reported,
      // starting with container.
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.animation;
      // findViewById returns either the view or null; a view with this ID but of another type
      // fails the cast with ClassCastException rather than being reported as missing.
      LottieAnimationView animation = (LottieAnimationView) rootView.findViewById(id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.first_panel;
      LinearLayout firstPanel = (LinearLayout) rootView.findViewById(id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.second_panel;
      LinearLayout secondPanel = (LinearLayout) rootView.findViewById(id);
      if (secondPanel == null) {
        break missingId;
      }

      // The view with ID title_text becomes tvDeviceName.
      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The tvCreateGroupSuccessTips field is the view with ID primary_text, so renaming that ID in the layout
      // breaks this lookup.
      id = R.id.primary_text;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      return new TransferReceiveFileCreateGroupDialogBinding((ConstraintLayout) rootView, container,
          icon, animation, firstPanel, secondPanel, titleText, subtitleText);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
