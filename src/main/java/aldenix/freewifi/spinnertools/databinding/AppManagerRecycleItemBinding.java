/*
 * Item view binding whose only view, the CardView field, is also what getRoot returns; it is null
 * until assigned.
 */
package aldenix.freewifi.spinnertools.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class AppManagerRecycleItemBinding implements ViewBinding {
    @NonNull
    public CardView cardView;

    @Override
    @NonNull
    public CardView getRoot() {
        return this.cardView;
    }
}
