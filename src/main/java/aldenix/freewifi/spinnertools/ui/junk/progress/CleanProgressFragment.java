/*
 * Shows the cleaning progress screen. When the activity is created, it reads the cleaned size from
 * JunkStore. If the size is nonzero, it clears the stored scan result, counts the shown size up
 * from zero over three seconds, and holds the cap flip on the progress view for the same three
 * seconds. If the size is zero, it shows the scanning-result title and enables the progress view
 * at once. When the progress view reports that its flip animation has ended, the host activity,
 * captured in onAttach as a CleanProgressListener, receives onProgressFinished. The binding from
 * onCreateView must exist before onActivityCreated uses it.
 */
package aldenix.freewifi.spinnertools.ui.junk.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.core.Logger;
import lib.junk.scan.JunkStore;
import common.device.info.util.FileSizeUtil;

import app.boost.ui.LongEvaluator;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.CleanProgressFragmentBinding;
import aldenix.freewifi.spinnertools.ui.junk.CleanProgressListener;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class CleanProgressFragment extends BaseFragment {

    public CleanProgressListener callback;

    public CleanProgressFragmentBinding binding;
    public ValueAnimator animator;

    public static final String TAG = CleanProgressFragment.class.getSimpleName();

    // Counts the shown size up from zero to the given value
    public final void startValueAnimation(long value, long duration) {
        // The evaluator interpolates between the Long endpoints 0 and value; with the accelerate
        // interpolator, a count to 5,000,000 over 3000 ms starts slowly and speeds up toward the
        // end.
        animator = ValueAnimator.ofObject(new LongEvaluator(), 0L, value);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(anim -> updateSizeLabels(anim));
        animator.start();
    }

    private void updateSizeLabels(ValueAnimator valueAnimator) {
        Long size = (Long) valueAnimator.getAnimatedValue();
        FileSizeUtil.formatSize(size);
        // The size is split into two strings: the first goes to fontTextView and the second to
        // statusTextView.
        Pair<String, String> pair = FileSizeUtil.splitSize(size);
        binding.fontTextView.setText(pair.first);
        binding.statusTextView.setText(pair.second);
    }

    public static CleanProgressFragment newInstance() {
        Bundle b = new Bundle();
        CleanProgressFragment fragment = new CleanProgressFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * With a positive delay, the view is marked inactive once the delay passes and is enabled only
     * by the cap-close callback. With zero or less, it is enabled immediately. The flip-end
     * listener is registered in both cases.
     */
    public final void setupCapFlip(long flipAnimDelayTime) {
        binding.progressView.setOnFlipAnimationEndListener(() -> dispatchFlipEnd());
        if (flipAnimDelayTime > 0) {
            binding.progressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.progressView.active = false;
                    binding.progressView.invalidate();
                }
            }, flipAnimDelayTime);

            binding.progressView.setOnCapCloseListener(() -> markCapClosed());

            binding.progressView.setShowing(true);
        } else {
            binding.progressView.enabled = true;
            binding.progressView.invalidate();
        }
    }

    private void markCapClosed() {

        Logger.debug(TAG, "onCapClosed: ");

        binding.progressView.enabled = true;
        binding.progressView.invalidate();
    }

    private void dispatchFlipEnd() {
        // The field is copied to a local before the null check, and the listener is called through
        // that copy.
        CleanProgressListener cb = callback;
        if (cb != null) {
            cb.onProgressFinished();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CleanProgressListener, otherwise this cast throws
        // ClassCastException.
        callback = (CleanProgressListener) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the fragment is no longer attached, nothing is set up and no callback is wired.
        if (!isAdded()) return;
        setStatusBarColor(R.color.progress_bg_color);

        long cleanedSize = JunkStore.getInstance().getCleanedSize();
        long flipAnimDelayTime = 0;
        if (cleanedSize != 0) {
            // The stored scan result is dropped only after the cleaned size has been read.
            JunkStore.getInstance().setScanResult(null);
            // This matches the 3000 ms count-up, so the cap flip waits until the size has finished
            // counting.
            flipAnimDelayTime = 3 * 1000;
            binding.titleTextView.setVisibility(View.VISIBLE);
            startValueAnimation(cleanedSize, 3000);
        } else {
            // For a zero size there is no count-up, and the delay stays 0, so setupCapFlip enables
            // the progress view directly.
            binding.titleTextView.setVisibility(View.VISIBLE);
            binding.titleTextView.setText(R.string.scanning_result);
        }
        setupCapFlip(flipAnimDelayTime);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CleanProgressFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator is still null here if the zero-size branch was taken, because only
        // startValueAnimation assigns it.
        cancelAnimator(animator);
    }
}
