/*
 * Binds transfer_send_file_dialog, whose root is a ConstraintLayout holding a frame, an icon, a
 * panel, a file list and an empty-state text. Both inflate overloads funnel into bind, which looks
 * up five children in order and throws NullPointerException naming the first missing ID. Field
 * names differ from the IDs they hold: the container field is the LinearLayout with ID
 * first_panel, while the view with ID container is the FrameLayout passed as frame.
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

import com.android.base.view.InternalRecyclerView;

import aldenix.freewifi.spinnertools.R;

/**
 * Binds transfer_send_file_dialog; beside the root, only icon, container and recyclerView are kept.
 */
public final class TransferSendFileDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final InternalRecyclerView recyclerView;

  public TransferSendFileDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frame, @NonNull ImageView icon, @NonNull LinearLayout container,
      @NonNull InternalRecyclerView fileList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    // recyclerView holds the fileList argument, which bind finds by the ID file_list.
    this.recyclerView = fileList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSendFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferSendFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attachment is done by addView
    // below when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.transfer_send_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferSendFileDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.container;
      // The FrameLayout is looked up under the ID container, while the field named container holds
      // a different view, found under first_panel.
      FrameLayout frame = (FrameLayout) rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.first_panel;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // recyclerView must be an InternalRecyclerView; any other view type with this ID fails the cast
      // with ClassCastException.
      id = R.id.file_list;
      InternalRecyclerView fileList = (InternalRecyclerView) rootView.findViewById(id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      // empty_text must be present or binding fails, even though the constructor does not keep it.
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new TransferSendFileDialogBinding((ConstraintLayout) rootView, frame, icon, container,
          fileList, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
