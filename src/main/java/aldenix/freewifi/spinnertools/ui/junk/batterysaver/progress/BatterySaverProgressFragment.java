/*
 * Shows the battery-saver run as it steps through the apps held by RunningAppManager, which is the
 * list the scanning screen stores from the user's selection. onActivityCreated sets up the view
 * model, and the view model starts a timed walk over those apps. Each text event updates the title
 * and the counter for one app. The final progress event hands control back to the host activity
 * through BatterySaverCallback.showResult. The binding is created in onCreateView and must exist
 * before onActivityCreated touches it.
 */
package aldenix.freewifi.spinnertools.ui.junk.batterysaver.progress;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.List;

import booster.core.app.feature.module.battery.BatterySaverCallback;
import booster.core.app.feature.module.battery.RunningAppManager;

import app.boost.model.AppItem;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.BatterySaverProgressFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class BatterySaverProgressFragment extends BaseFragment {
    public BatterySaverProgressFragmentBinding binding;
    public BatterySaverCallback listener;
    public BatterySaverProgressViewModel viewModel;

    public static BatterySaverProgressFragment newInstance() {
        Bundle arg = new Bundle();
        BatterySaverProgressFragment fragment = new BatterySaverProgressFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Called when the progress event arrives; without an attached host nothing happens.
     */
    public final void notifyFinished() {
        if (listener != null) {
            listener.showResult();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops setup when the fragment has been detached, so nothing below runs without a host.
        if (!isAdded()) {
            return;
        }
        applyStatusBarColor(R.color.battery_color_healthy);
        viewModel = ViewModelProviders.of(this).get(BatterySaverProgressViewModel.class);
        // Loading starts before the observers attach, but each event is posted back to the main
        // thread after an io-thread hop, so the observe calls below are in place first.
        viewModel.startLoading();
        observeText();
        observeProgress();

        // The progress view gets the same shared list that the view model walks.
        List<AppItem> runningApps = RunningAppManager.getInstance().getApps();
        binding.progressView.setRunningApps(runningApps);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement BatterySaverCallback; any other host makes this cast
        // throw ClassCastException.
        listener = (BatterySaverCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BatterySaverProgressFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Stops the progress view's animation before the fragment goes away.
        if (binding.progressView != null) {
            binding.progressView.cancelAnim();
        }
        super.onDestroy();
    }

    public final void observeProgress() {
        // Observed with the fragment itself as owner, unlike the text event, which uses the view's
        // lifecycle. The event carries the app count, so with 4 apps the counter reads 4/4 just
        // before showResult is called.
        viewModel.getProgressEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer aVoid) {
                binding.fontTextView.setText(aVoid + "/" + aVoid);
                notifyFinished();
            }
        });
    }

    public final void observeText() {
        viewModel.getTextEvent().observe(getViewLifecycleOwner(), textAndSize -> updateProgressText(textAndSize));
    }

    /**
     * textAndSize.first is the counter, such as 2/4, and second is the app name, which fills the
     * title_uninstalling format.
     */
    private void updateProgressText(Pair<String, String> textAndSize) {
        if (textAndSize == null) {
            return;
        }
        String size = textAndSize.second;
        String text = getString(R.string.title_uninstalling, size);
        binding.titleTextView.setText(text);
        binding.fontTextView.setText(textAndSize.first);
    }
}
