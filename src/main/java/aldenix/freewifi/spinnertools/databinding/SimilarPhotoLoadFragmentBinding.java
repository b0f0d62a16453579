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

import aldenix.freewifi.spinnertools.ui.junk.view.FontTextView;

/**
 * Base binding for the photo loading screen. It exposes only the views kept as fields.
 */
public abstract class SimilarPhotoLoadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPercent;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final ProgressBar progressRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView photoCountView;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtSub1;

  @NonNull
  public final FontTextView txtViewPercentNumb;

  /**
   * All parameters are positional and are matched by order to the casts in the implementation. For
   * example, progressBar receives slot 8 and txtViewPercentNumb slot 4. Reordering here requires
   * the same reorder there.
   */
  public SimilarPhotoLoadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout,
      CardView cardView, ImageView imageView1, ImageView imageView, ImageView imageView2,
      LinearLayout layoutContent, LinearLayout layoutPercent, LinearLayout linearLayout,
      QMUIProgressBar progressBar, ProgressBar progressRecyclerView, RecyclerView recyclerView,
      ScrollView scrollView, CollapsingToolbarLayout collapsingToolbar, TextView photoCountView,
      TextView txt2, TextView textView1, TextView txt3, TextView textView2, TextView txtDetail,
      TextView txtSub1, FontTextView txtViewPercentNumb) {
    // The implementation passes 0 here because the layout has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.layoutContent = layoutContent;
    this.layoutPercent = layoutPercent;
    this.progressBar = progressBar;
    this.progressRecyclerView = progressRecyclerView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.collapsingToolbar = collapsingToolbar;
    this.photoCountView = photoCountView;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txtDetail = txtDetail;
    this.txtSub1 = txtSub1;
    this.txtViewPercentNumb = txtViewPercentNumb;
  }

  @NonNull
  public static SimilarPhotoLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimilarPhotoLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot is ignored and the root element's layout params are dropped.
    return ViewDataBinding.<SimilarPhotoLoadFragmentBinding>inflateInternal(inflater, 2131558835, root, attachToRoot, component);
  }
}
