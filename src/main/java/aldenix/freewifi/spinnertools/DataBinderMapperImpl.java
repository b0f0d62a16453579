/*
 * Maps layouts to binding classes by reflection instead of generated tables. getDataBinder turns a
 * layout's entry name into a class name and tries each of the three packages in turn. getLayoutId
 * reverses the root tag back to an R.layout field. BR ids are turned into names through BR.NAMES.
 */
package aldenix.freewifi.spinnertools;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Written by hand in place of the data-binding compiler's output. A data-binding layout's root carries the tag
 * "layout/NAME_0"; its binding is the class NAME in CamelCase + "BindingImpl" in one of the app's databinding
 * packages.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String[] PACKAGES = {"aldenix.freewifi.spinnertools.databinding.",
            "com.android.reward.databinding.", "com.android.common.filegadget.databinding."};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: the entry name "activity_check" leads to ActivityCheckBindingImpl in the first
        // package that has it.
        String name = view.getResources().getResourceEntryName(layoutId);
        Class<?> impl = bindingClass(name);
        // A layout without a binding class gets null rather than an exception.
        if (impl == null) {
            return null;
        }
        // The tag check runs only once a class is found.
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        try {
            return (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            // Unwraps the constructor's own exception from InvocationTargetException.
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for every layout, so bindings that take an array of root views are not
        // produced here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // "layout/activity_check_0" becomes "activity_check" (the 7-character prefix and the
            // "_0" are cut). Any tag without a matching field gives 0.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0 to NAMES.length - 1 give null.
        return id >= 0 && id < BR.NAMES.length ? BR.NAMES[id] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>();
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static Class<?> bindingClass(String layout) {
        StringBuilder camel = new StringBuilder();
        // Empty parts are skipped, so "a__b" and "a_b" both give "AB".
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + camel + "BindingImpl");
            } catch (ClassNotFoundException ignored) {
                // not in this package
            }
        }
        return null;
    }
}
