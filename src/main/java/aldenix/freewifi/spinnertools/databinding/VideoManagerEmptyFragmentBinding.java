/*
 * View binding for the page shown when a video scan finds nothing: a linear layout holding an
 * icon, a text and a frame layout. inflate creates the views and hands the root to bind, which
 * finds the three children by id. The root must be a LinearLayout, or the cast in bind fails.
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
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

/**
 * The page shown when the scan finds no video: icon, text and a container for an ad.
 */
public final class VideoManagerEmptyFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout emptyContainer;

  public VideoManagerEmptyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyIcon,
      @NonNull TextView emptyText,
      @NonNull FrameLayout emptyContainer) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoManagerEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params; the root joins the parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_manager_empty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoManagerEmptyFragmentBinding bind(@NonNull View rootView) {
    // Each child is looked up from the given root, so bind also works on a view inflated elsewhere
    // from the same layout.
    return new VideoManagerEmptyFragmentBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.empty_icon),
        rootView.findViewById(R.id.empty_text),
        rootView.findViewById(R.id.empty_container));
  }
}
