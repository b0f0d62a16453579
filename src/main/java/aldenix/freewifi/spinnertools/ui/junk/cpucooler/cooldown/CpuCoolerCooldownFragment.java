/*
 * Runs the cooldown stage: for five seconds it fades the activity's content background from the
 * high through the mid to the normal temperature color, then asks the host to show the result.
 * onActivityCreated starts two things with the same 5000 ms length: the delayed callback, posted
 * on the Lottie view, and the color animator, so the color settles just as the switch happens. The
 * host is held as CpuCoolerListener from onAttach to onDetach. Teardown removes the pending
 * callback along with the view and cancels both animations in onDestroy.
 */
package aldenix.freewifi.spinnertools.ui.junk.cpucooler.cooldown;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import common.base.core.util.AppContext;

import app.booster.main.ui.feature.cooler.CpuCoolerListener;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class CpuCoolerCooldownFragment extends BaseFragment {
    public LottieAnimationView lottieView;
    public View contentView;
    public CpuCoolerListener listener;
    public ValueAnimator colorAnimator;
    private Runnable showResultRunnable;

    public static CpuCoolerCooldownFragment newInstance() {
        Bundle b = new Bundle();
        CpuCoolerCooldownFragment fragment = new CpuCoolerCooldownFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CpuCoolerListener; any other host makes this cast throw
        // ClassCastException.
        listener = (CpuCoolerListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cpu_cooler_cooldown_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    public final void bindViews(View view) {
        lottieView = view.findViewById(R.id.lottie_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When not attached, neither the delayed switch nor the color fade is started.
        if (!isAdded()) {
            return;
        }

        // content_layout belongs to the activity's layout, not this fragment's, so it is looked up
        // through the activity.
        contentView = getActivity().findViewById(R.id.content_layout);

        showResultRunnable = new Runnable() {
            @Override
            public void run() {
                // The listener is null once onDetach has run, so a late run does not switch
                // screens.
                if (listener != null)
                    listener.showRecentCoolResult();
            }
        };
        lottieView.postDelayed(showResultRunnable, 5000);

        //colorAnimation
        startColorAnimation();
    }

    public final void startColorAnimation() {
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(AppContext.getContext(), R.color.cpu_temp_color_high),
                ContextCompat.getColor(AppContext.getContext(), R.color.cpu_temp_color_mid),
                ContextCompat.getColor(AppContext.getContext(), R.color.cpu_temp_color_normal));
        colorAnimator.setDuration(5000);
        colorAnimator.addUpdateListener(animation -> onColorChanged(animation));
        colorAnimator.start();
    }

    private void onColorChanged(ValueAnimator animation) {
        // A tick that arrives after detaching is dropped instead of painting the activity's view.
        if (getActivity() == null) return;

        int color = (int) animation.getAnimatedValue();
        contentView.setBackgroundColor(color);
    }


    @Override
    public void onDestroyView() {
        if (lottieView != null && showResultRunnable != null) {
            // Without this, the 5000 ms callback could still fire after the view is destroyed and
            // switch screens from a fragment that is no longer shown.
            lottieView.removeCallbacks(showResultRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        cancelAnimator(colorAnimator);

        lottieView.cancelAnimation();

    }
}
