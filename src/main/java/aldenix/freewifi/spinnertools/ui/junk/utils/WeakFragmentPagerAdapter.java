package aldenix.freewifi.spinnertools.ui.junk.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter that remembers the pages it has handed out without keeping them alive.
 */
public abstract class WeakFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<WeakReference<Fragment>> fragments = new ArrayList<>();

    public WeakFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** Remembers a page; getItem implementations call it for each page they return. */
    public void registerFragment(Fragment fragment) {
        fragments.add(new WeakReference<>(fragment));
    }
}
