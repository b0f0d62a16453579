/*
 * Wraps the notification list page. inflate creates the view tree and hands it to bind, which
 * looks up nine required views in a fixed order. bind either builds the binding or throws, naming
 * the first view that is missing. The private constructor only stores what bind found, so a
 * binding built this way holds a non-null reference in every field.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

/**
 * View binding for the captured-notification list: the list with its select-all row and clean
 * card, the empty page with the ad slot, and the loading spinner.
 */
public final class NotificationCleanerLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final ScrollView scrollView;

  private NotificationCleanerLoadingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout containerLayout,
      @NonNull FrameLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView retryButton,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCleanerLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no parent layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCleanerLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when requested; with attachToParent
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.notification_cleaner_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCleanerLoadingFragmentBinding bind(@NonNull View rootView) {
    // id always holds the lookup currently being made, so after a break it still names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of the labeled block, skipping the constructor call and
    // falling through to the exception. For example, if content_layout is absent, the card and
    // container are found, the third lookup breaks, and the message names content_layout.
    missingId: {
      id = R.id.notify_clean_card;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.notify_container_layout;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.notify_footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      // Field names follow this class, not the ids: notify_select_icon fills imageView and,
      // further down, notify_clean_button fills retryButton.
      id = R.id.notify_select_icon;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.notify_loading_progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.notify_clean_button;
      TextView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.notify_scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new NotificationCleanerLoadingFragmentBinding((FrameLayout) rootView, cardView,
          containerLayout, contentLayout, footerLayout, imageView, progressBar, recyclerView,
          retryButton, scrollView);
    }
    // getResourceName returns the full package:type/entry form of the id, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
