/*
 * Abstract data binding for the check result layout that keeps its RecyclerView as a final field;
 * a subclass supplies the mapped view and passes the binding component, root and local field count
 * up to ViewDataBinding.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for check_result_fragment: the list of connection details.
 */
public abstract class CheckResultFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewCheckResult;

    public CheckResultFragmentBinding(Object bindingComponent, @NonNull View root,
        int localFieldCount
        , @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewCheckResult
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerViewCheckResult = recyclerViewCheckResult;
    }
}
