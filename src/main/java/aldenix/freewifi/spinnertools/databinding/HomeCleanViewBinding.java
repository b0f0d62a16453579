/*
 * Wraps the header card layout and resolves its button, images, texts and ConstraintLayout Groups
 * by id once, in the constructor. Callers can then switch whole sets of views by toggling one
 * Group. Instances come only from inflate, because the constructor is private.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

/**
 * View binding of home_clean_view, the header card of the junk hub.
 */
public final class HomeCleanViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cvButton;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView ivDiamondBg;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  /**
   * Each Group sets the visibility of the views it references; the four groups are named after the
   * no-permission, diamond light, junk size and clean-finished states.
   */
  @NonNull
  public final Group groupNoStoragePermission;

  @NonNull
  public final Group groupDiamondLight;

  @NonNull
  public final Group groupJunkSize;

  @NonNull
  public final Group groupCleanFinished;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fontText;

  @NonNull
  public final TextView secondText;

  /**
   * Every lookup runs against the card's root, so the ids must belong to home_clean_view; the
   * fields are final and set once.
   */
  private HomeCleanViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.cvButton = rootView.findViewById(R.id.cv_button);
    this.fifthImage = rootView.findViewById(R.id.fifth_image);
    this.ivDiamondBg = rootView.findViewById(R.id.iv_diamond_bg);
    this.secondImage = rootView.findViewById(R.id.second_image);
    this.thirdImage = rootView.findViewById(R.id.third_image);
    this.fourthImage = rootView.findViewById(R.id.fourth_image);
    this.groupNoStoragePermission = rootView.findViewById(R.id.group_no_storage_permission);
    this.groupDiamondLight = rootView.findViewById(R.id.group_diamond_light);
    this.groupJunkSize = rootView.findViewById(R.id.group_junk_size);
    this.groupCleanFinished = rootView.findViewById(R.id.group_clean_finished);
    this.firstText = rootView.findViewById(R.id.first_text);
    this.fontText = rootView.findViewById(R.id.font_text);
    this.secondText = rootView.findViewById(R.id.second_text);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout into the parent and binds it; the views end up inside the parent. */
  @NonNull
  public static HomeCleanViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView yields the same tree as attaching during
    // inflate, and the root still gets the parent's layout parameters. A root that is not a
    // ConstraintLayout makes the cast throw.
    View root = inflater.inflate(R.layout.home_clean_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new HomeCleanViewBinding((ConstraintLayout) root);
  }
}
