/*
 * Binds the no-network dialog layout. inflate builds the view tree from fragment_no_net_dialog and
 * passes the root to bind. bind looks up four child views in a fixed order and returns a binding
 * over the root ConstraintLayout only when all four are present. The binding exposes the root, the
 * first image found and the last text view found. Any missing view stops the lookup and raises an
 * exception naming that view.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

public final class FragmentNoNetDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public FragmentNoNetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView leftImage,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    // textView is filled from the title argument, which is the view bind finds under the fourth
    // id.
    this.textView = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoNetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoNetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_net_dialog, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoNetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so if two views are missing, only the earlier one in this
    // order is reported.
    missingId: {
      id = 2131296563;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296576;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131297195;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = 2131297196;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentNoNetDialogBinding((ConstraintLayout) rootView, imageView, leftImage,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
