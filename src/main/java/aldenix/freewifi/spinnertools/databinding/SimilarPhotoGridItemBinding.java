package aldenix.freewifi.spinnertools.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a CardView. getRoot returns rootView as stored.
 */
public final class SimilarPhotoGridItemBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
