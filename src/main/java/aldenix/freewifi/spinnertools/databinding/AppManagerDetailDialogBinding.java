/*
 * View binding whose root is the CardView in its single field. getRoot returns null until that
 * field has been assigned.
 */
package aldenix.freewifi.spinnertools.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class AppManagerDetailDialogBinding implements ViewBinding {
    @NonNull
    public CardView cardView;

    @Override
    @NonNull
    public CardView getRoot() {
        return this.cardView;
    }
}
