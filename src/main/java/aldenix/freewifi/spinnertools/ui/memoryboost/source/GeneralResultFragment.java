/*
 * Shows a description text and then, once the page's animation view has had time to play, shrinks
 * the app bar and the content container to 160 dp in two 800 ms animations that run side by side.
 * The description and a tag come in through the arguments from newInstance. When the container
 * animation ends, its last height is also given to the collapsing toolbar.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost.source;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.base.core.util.AppContext;
import lib.common.core.util.DensityUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicInteger;

import aldenix.freewifi.spinnertools.databinding.GeneralResultFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class GeneralResultFragment extends BaseFragment {

    public GeneralResultFragmentBinding binding;

    /**
     * Empty until onCreate reads the argument; showDescription puts this value into the title
     * view.
     */
    public String description = "";

    /**
     * After startAnimations this holds only the container animator, because the app bar animator
     * is assigned to it first and then overwritten.
     */
    public ValueAnimator animator;
    /**
     * Disposed in onDestroy; a CompositeDisposable that is already disposed disposes anything
     * added to it afterwards right away.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public static GeneralResultFragment newInstance(String tag, String description) {
        Bundle args = new Bundle();
        GeneralResultFragment fragment = new GeneralResultFragment();
        args.putString("com.clean.master.professor.args_tag", tag);
        args.putString("com.clean.master.professor.args_description", description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("com.clean.master.professor.args_tag");
            // Replaces the empty default with the text built by the caller, for example the
            // boosted-size message.
            description = getArguments().getString("com.clean.master.professor.args_description");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GeneralResultFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Returns early when the fragment is not attached, since the steps below need the binding
        // and resources.
        if (!isAdded()) {
            return;
        }

        showDescription();

        // Waits for the animation view's full run plus 500 ms; for example, a 1500 ms animation
        // makes the shrinking start after 2000 ms.
        long delay = binding.animationView.getDuration() + 500;
        // Posted on the view, so startAnimations runs on the main thread.
        binding.animationView.postDelayed(() -> {
            startAnimations();
        }, delay);
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    public final void showDescription() {
        binding.titleView.setText(description);
    }

    public final void startAnimations() {
        ViewGroup.LayoutParams appBarParams = binding.appBar.getLayoutParams();
        // Animates from the height the app bar was measured at down to 160 dp in pixels, for
        // example 480 px on a screen of density 3.
        animator = ValueAnimator.ofInt(binding.appBar.getMeasuredHeight(), DensityUtils.dpToPx(AppContext.getApp(), 160));
        animator.addUpdateListener(animation -> {
            updateFirstHeight(appBarParams, animation);
        });
        animator.setDuration(800).start();

        // Holder the update lambda can write to; the end listener reads the container's last
        // animated height from it.
        AtomicInteger contentHeight = new AtomicInteger();
        ViewGroup.LayoutParams contentParams = binding.container.getLayoutParams();
        animator = ValueAnimator.ofInt(binding.container.getMeasuredHeight(), DensityUtils.dpToPx(AppContext.getApp(), 160));
        animator.addUpdateListener(animation -> {
            updateSecondHeight(contentParams, contentHeight, animation);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                int newHeight = contentHeight.get();
                // The collapsing toolbar takes the container's final height, for example 480 px at
                // density 3.
                ViewGroup.LayoutParams collapsingParams = binding.collapsingToolbar.getLayoutParams();
                collapsingParams.height = newHeight;
                binding.collapsingToolbar.setLayoutParams(collapsingParams);
            }
        });
        animator.setDuration(800).start();
    }

    private void updateFirstHeight(ViewGroup.LayoutParams params, ValueAnimator animation) {
        // Setting the layout params again is what makes the app bar lay out with the new height.
        int newHeight = (int) animation.getAnimatedValue();
        params.height = newHeight;
        binding.appBar.setLayoutParams(params);
    }

    private void updateSecondHeight(ViewGroup.LayoutParams params, AtomicInteger height, ValueAnimator animation) {
        int newHeight = (int) animation.getAnimatedValue();
        // Stored before the container is resized, so the end listener always sees the last value.
        height.set(newHeight);
        params.height = newHeight;
        binding.container.setLayoutParams(params);
    }
}
