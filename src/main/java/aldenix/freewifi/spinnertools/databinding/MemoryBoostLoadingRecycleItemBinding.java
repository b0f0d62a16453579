/*
 * Exposes the root CardView of a memory boost list item as a ViewBinding, with getRoot returning
 * the rootView field.
 */
package aldenix.freewifi.spinnertools.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class MemoryBoostLoadingRecycleItemBinding implements ViewBinding {
    @NonNull
    public CardView rootView;

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }


}
