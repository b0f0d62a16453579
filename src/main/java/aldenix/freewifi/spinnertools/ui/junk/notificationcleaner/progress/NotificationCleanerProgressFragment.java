/*
 * Shows the cleaning animation while the checked notification rows are deleted from the database,
 * then hands control back to the hosting activity. Once the activity exists it starts the
 * background delete and the animation together. It also observes the stored notifications to
 * refresh the cleaner's status notification whenever that data changes. When the animation ends
 * the host's onAnimateOutEnd is called, so the host decides what comes next.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.base.core.util.AppContext;
import base.util.core.Logger;
import com.toolkit.base.thread.TaskExecutor;

import app.booster.tools.ui.junk.notify.db.NotificationDatabase;
import app.booster.tools.ui.junk.host.NotificationCleanerHost;

import aldenix.freewifi.spinnertools.databinding.NotificationCleanerProgressFragmentBinding;
import aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.NotificationUtils;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class NotificationCleanerProgressFragment extends BaseFragment {
    public static final String logTag = NotificationCleanerProgressFragment.class.getSimpleName();

    public NotificationCleanerHost listener;
    public NotificationCleanerProgressFragmentBinding binding;

    public static NotificationCleanerProgressFragment newInstance() {
        Bundle args = new Bundle();
        NotificationCleanerProgressFragment fragment = new NotificationCleanerProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The hosting context must implement NotificationCleanerHost; otherwise this cast throws
        // and attachment fails.
        listener = (NotificationCleanerHost) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NotificationCleanerProgressFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Skips all work when the fragment is not attached to its activity.
        if (isAdded()) {
            logSelectedCount();
            animateOut();

            // Observed with the view's lifecycle, so updates stop once the view is destroyed; null
            // emissions are ignored.
            NotificationDatabase.getInstance(AppContext.getContext()).getNotifications()
                    .observe(getViewLifecycleOwner(), items -> {
                        if (items != null) {
                            NotificationUtils.getInstance().showCleanerNotification(items);
                        }
                    });
        }
    }

    public final void logSelectedCount() {
        // The selected rows are deleted off the main thread, and the count is logged.
        TaskExecutor.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                int count = NotificationDatabase.getInstance(AppContext.getContext()).deleteSelected();
                Logger.logWithTag(logTag, "delete selected, count=" + count);
            }
        });
    }

    public final void animateOut() {
        binding.animationView.playAnimation();
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // When the animation ends the host is told to move on; the null check covers a
                // listener that was never assigned.
                if (listener != null) {
                    listener.onAnimateOutEnd();
                }
            }
        });
    }
}
