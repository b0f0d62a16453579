package androidx.databinding;

/**
 * Written by hand: the data-binding compiler normally generates this interface. The app declares no binding
 * adapters that need a component, so it is empty.
 */
public interface DataBindingComponent {
}
