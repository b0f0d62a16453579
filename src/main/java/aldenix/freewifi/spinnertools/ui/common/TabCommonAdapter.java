/*
 * Builds one ViewPager2 page per TabItem by reflectively instantiating the item's fragment class,
 * applying its arguments and recording the instance in a soft reference on the item. The list
 * passed to the constructor replaces the default empty list and is held as given.
 */
package aldenix.freewifi.spinnertools.ui.common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class TabCommonAdapter extends FragmentStateAdapter {
    public List<TabItem> items = new ArrayList<>();

    public TabCommonAdapter(@NonNull FragmentActivity fragmentActivity, List<TabItem> items) {
        super(fragmentActivity);
        this.items = items;
    }

    /**
     * A null item, a null class or an instantiation failure, such as a class without an accessible
     * no-argument constructor, yields an empty Fragment instead.
     */
    @NonNull @Override public Fragment createFragment(int position) {
        TabItem item = items.get(position);
        if (item != null && item.fragmentClass != null) {
            try {
                Fragment fragment = item.fragmentClass.newInstance();
                if (item.arguments != null)
                    fragment.setArguments(item.arguments);
                // Each call overwrites the reference, so it points at the most recently created
                // fragment for that item.
                item.fragmentRef = new SoftReference<>(fragment);
                return fragment;
            } catch (Exception e) {
            }
        }
        return new Fragment();
    }

    @Override public int getItemCount() {
        // A null list counts as zero pages.
        return items == null ? 0 : items.size();
    }

    public static class TabItem {
        public Class<? extends Fragment> fragmentClass;
        public Bundle arguments;
        public SoftReference<Fragment> fragmentRef;

        public TabItem(Class<? extends Fragment> fragmentClass, String title) {
            this.fragmentClass = fragmentClass;
        }
    }
}
