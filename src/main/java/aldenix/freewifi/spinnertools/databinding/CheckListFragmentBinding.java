/*
 * Abstract data binding for the check list layout that holds its RecyclerView; a subclass maps
 * that view and forwards the binding component, root and local field count to ViewDataBinding.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for check_list_fragment: the list of check items.
 */
public abstract class CheckListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewCheckList;

    public CheckListFragmentBinding(Object bindingComponent, @NonNull View root,
        int localFieldCount
        , @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewCheckList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerViewCheckList = recyclerViewCheckList;
    }
}
