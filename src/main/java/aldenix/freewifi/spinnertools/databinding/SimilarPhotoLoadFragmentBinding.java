/*
 * Base binding for the similar-photo load fragment's layout, exposing fifteen of its views as
 * final fields. The constructor receives twenty-two views in a fixed order from a subclass and
 * keeps only those that have fields. The inflate helpers build that subclass from the
 * similar_photo_load_fragment layout.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.view.FontTextView;

public abstract class SimilarPhotoLoadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final QMUIProgressBar loadingProgress;

  /**
   * This field is typed as a plain ProgressBar and is filled from slot 13 (scanning_layout).
   */
  @NonNull
  public final ProgressBar scanningLayout;

  /**
   * Filled from slot 12 (recycler_view).
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Filled from slot 16 (subtitle_text), while countText below comes from slot 21 and hintText
   * from slot 7.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * The view must be a FontTextView from this app's junk view package, or the cast in the
   * implementation fails.
   */
  @NonNull
  public final FontTextView fontText;

  /**
   * All parameters are positional and are matched by order to the casts in the implementation. For
   * example, loadingProgress receives slot 8 and fontText slot 4. Reordering here requires
   * the same reorder there.
   */
  public SimilarPhotoLoadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout,
      CardView cardView, ImageView imageView1, ImageView imageView, ImageView imageView2,
      LinearLayout contentLayout, LinearLayout footerLayout, LinearLayout linearLayout,
      QMUIProgressBar loadingProgress, ProgressBar scanningLayout, RecyclerView recyclerView,
      ScrollView scrollView, CollapsingToolbarLayout collapsingToolbar, TextView subtitleText,
      TextView countText, TextView textView1, TextView hintText, TextView textView2, TextView statusText,
      TextView titleText, FontTextView fontText) {
    // Seven of the views passed in (appBar, coordinatorLayout, imageView1, imageView2,
    // linearLayout, textView1 and textView2) are not stored and cannot be reached from this
    // binding afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.loadingProgress = loadingProgress;
    this.scanningLayout = scanningLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.collapsingToolbar = collapsingToolbar;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.fontText = fontText;
  }

  @NonNull
  public static SimilarPhotoLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimilarPhotoLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and then there is no parent to attach to, so the caller must place the
    // returned binding's root view.
    return ViewDataBinding.<SimilarPhotoLoadFragmentBinding>inflateInternal(inflater, R.layout.similar_photo_load_fragment, root, attachToRoot, component);
  }
}
