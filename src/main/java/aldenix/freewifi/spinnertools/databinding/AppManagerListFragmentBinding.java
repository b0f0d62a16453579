/*
 * View binding whose root is a RecyclerView held in a mutable field. getRoot returns whatever was
 * last stored there, or null before any assignment.
 */
package aldenix.freewifi.spinnertools.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class AppManagerListFragmentBinding implements ViewBinding {
    @NonNull
    public RecyclerView recyclerView;

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.recyclerView;
    }
}
