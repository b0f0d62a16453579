/*
 * Base fragment that keeps its host activity while attached and helps recolour the host's bars.
 * onAttach stores the context in activity only when it is an AppCompatActivity, and onDetach
 * clears it again. The colour helpers read getActivity() instead of that field and return early
 * when there is no host. applyStatusBarColor simply delegates to setStatusBarColor.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost.source.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import aldenix.freewifi.spinnertools.R;

public abstract class BaseFragment extends Fragment {
    public AppCompatActivity activity;

    /**
     * Update listeners are removed before cancel, so no further frame callback reaches views. A
     * null animator is ignored.
     */
    public void cancelAnimator(ValueAnimator animator) {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    public void setTopBarColor(@ColorRes int color) {
        if (getActivity() == null) {
            return;
        }

        // Turns the colour resource id into a packed ARGB int before it is applied.
        int colorValue = getActivity().getResources().getColor(color);
        getActivity().findViewById(R.id.common_top_bar_container)
                .setBackgroundColor(colorValue);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves activity unchanged, which is null before the first attach.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this has run, activity is null whenever the fragment is detached.
        if (activity != null) {
            activity = null;
        }
    }

    /**
     * Colours the status bar and the host's toolbar, when it has one. Does nothing while detached.
     */
    public void setStatusBarColor(@ColorRes int color) {
        if (getActivity() == null) {
            return;
        }

        int colorValue = getActivity().getResources().getColor(color);
        getActivity().getWindow().setStatusBarColor(colorValue);
        // Not every host has a toolbar, so a missing one is skipped and only the status bar is
        // coloured.
        android.view.View toolbar = getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(colorValue);
        }
    }

    public void applyStatusBarColor(@ColorRes int color) {
        setStatusBarColor(color);
    }
}
