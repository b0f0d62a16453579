/*
 * Lists the notifications stored in NotificationDatabase. The view model holds the items and
 * publishes loading, visibility, selection, removal and diff results as LiveData, which the
 * fragment applies to the binding and adapter. Tapping an item deletes it through the view model
 * and then fires its content intent, falling back to the app's launcher activity. Swiping deletes
 * without opening, and toggling updates the item. The card click asks the host to start cleaning,
 * and the footer commits the selection. An ad view can be handed in at any time and is placed in
 * contentLayout whenever a view is present.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.load;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.base.core.util.AppContext;
import base.util.core.Logger;
import lib.ads.core.format.AdView;

import java.util.List;

import app.booster.tools.ui.junk.host.NotificationCleanerHost;
import app.booster.tools.ui.junk.notify.NotificationInfo;
import app.booster.tools.ui.junk.notify.db.NotificationDatabase;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.NotificationCleanerLoadingFragmentBinding;
import aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.setting.NotificationCleanerSettingsActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class NotifcationCleanerLoadingFragment extends BaseFragment
        implements NotificationCleanerLoadingAdapter.OnItemClickListener,
        NotificationCleanerLoadingAdapter.OnToggleListener {
    public static final String TAG = NotifcationCleanerLoadingFragment.class.getSimpleName();
    public NotificationCleanerLoadingViewModel viewModel;
    public NotificationCleanerLoadingFragmentBinding binding;
    public NotificationCleanerLoadingAdapter adapter;
    public AdView currentCard;

    /**
     * Set in onAttach from the host activity and used only for startClean.
     */
    public NotificationCleanerHost callback;

    public NotifcationCleanerLoadingFragment() {
    }

    public static NotifcationCleanerLoadingFragment newInstance() {
        Bundle args = new Bundle();
        NotifcationCleanerLoadingFragment fragment = new NotifcationCleanerLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks for the first launcher activity in the notification's package. With no match the class
     * name stays null and the launch fails. Every exception here is swallowed, so the tap then
     * just does nothing.
     */
    public final void launchAppFallback(NotificationInfo info){
        try {
            PackageManager manager = AppContext.getApp().getPackageManager();
            Intent mainAppIntent = new Intent(Intent.ACTION_MAIN);
            mainAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> launchables = manager.queryIntentActivities(mainAppIntent, 0);
            String topAppClassName = null;
            for (ResolveInfo resolveInfo : launchables) {
                if (TextUtils.equals(resolveInfo.activityInfo.packageName, info.getPackageName())) {
                    topAppClassName = resolveInfo.activityInfo.name;
                    break;
                }
            }
            ComponentName cn = new ComponentName(info.getPackageName(), topAppClassName);
            Intent intent = new Intent();
            intent.setComponent(cn);
            // Required because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getApp().startActivity(intent);
        } catch (Exception ignored){}
    }

    @Override
    public void onItemClick(int position, NotificationInfo info) {
        // The item is deleted before the app is opened, so the entry goes even when opening fails.
        viewModel.deleteItem(position, info);
        startApp(info);
    }

    @Override
    public void onToggle(int position, NotificationInfo info) {
        viewModel.updateItem(position, info);
    }

    public void setCurrentCard(AdView currentCard) {
        // A null ad or one without a view is ignored and leaves the previous card in place.
        if(currentCard == null || currentCard.getView() == null) return;
        this.currentCard = currentCard;
        // Without a view the card is only stored. observeCurrentCard adds it when the empty state
        // next turns on.
        if(isAdded() && binding != null) {
            binding.contentLayout.removeAllViews();
            binding.contentLayout.addView(this.currentCard.getView());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must exist before initRecyclerView, which takes its items. The adapter
        // must exist before the observers that use it. observeNotifications runs last because its
        // callback feeds loadItems.
        if(isAdded()) {
            viewModel = ViewModelProviders.of(this).get(NotificationCleanerLoadingViewModel.class);
            initRecyclerView();
            initSwipeHelper();
            initClickListeners();
            observeLoading();
            observeCurrentCard();
            observeVisibility();
            observeDiff();
            observeItemRemoved();
            observeIcon();
            observeEnabled();
            observeNotifications();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // NotificationCleanerHost.
        callback = (NotificationCleanerHost) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.notification_cleaner_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NotificationCleanerLoadingFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so the adapter and binding are released here. Observers
        // tied to getViewLifecycleOwner stop at the same point.
        if (binding != null) {
            binding.contentLayout.removeAllViews();
            binding.recyclerView.setAdapter(null);
        }
        adapter = null;
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            NotificationCleanerSettingsActivity.start(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public final void initRecyclerView() {
        if(getActivity() == null) return;
        // The adapter starts from the view model's current items. Later changes arrive through
        // observeDiff.
        adapter = new NotificationCleanerLoadingAdapter(getActivity(), viewModel.getItems());
        adapter.setItemClickListener(this);
        adapter.setToggleListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.notify_list_divider);
        // The divider is added only when the drawable resolves.
        if(dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
            binding.recyclerView.addItemDecoration(divider);
        }
        binding.recyclerView.setAdapter(adapter);
        // Adds and removals animate over 1000 ms.
        binding.recyclerView.getItemAnimator().setAddDuration(1000);
        binding.recyclerView.getItemAnimator().setRemoveDuration(1000);
    }

    public final void initSwipeHelper() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // Swipe settle and recover animations run at half the default length.
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy) / 2;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                Logger.debug(TAG, "getMovementFlags");
                // Swipe only, in both directions; there is no drag, and onMove refuses any move.
                return makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, ItemTouchHelper.START | ItemTouchHelper.END);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                Logger.debug(TAG, "onMove");
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                Logger.debug(TAG, "onSwiped");
                int position = viewHolder.getAdapterPosition();
                // Unlike a tap, a swipe passes a null info, so only the position identifies the
                // item and no app is opened.
                viewModel.deleteItem(position, null);
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    public final void initClickListeners() {
        // This card's clickability follows the selection state set in observeEnabled.
        binding.cardView.setOnClickListener(v -> {onCleanClick(v);});
        binding.footerLayout.setOnClickListener(v -> {onStartClick(v);});
    }

    private void onCleanClick(View v) {
        if(callback != null) {
            callback.startClean();
        }
    }

    private void onStartClick(View v) {
        viewModel.commitSelection();
    }

    private void onQueryAllChanged(List<NotificationInfo> value) {
        Logger.debug(TAG, "queryAll observe callback");
        // Every database change reloads the full list into the view model.
        viewModel.loadItems(value);
    }

    public final void observeNotifications() {
        NotificationDatabase.getInstance(AppContext.getApp())
                .queryAll()
                .observe(getViewLifecycleOwner(), value -> {onQueryAllChanged(value);});
    }

    public final void observeEnabled() {
        viewModel.getHasSelectionLive().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean enabled) {
                // Null is ignored. The button colour and the card's clickability change together.
                if (enabled != null) {
                    binding.cardView.setClickable(enabled);
                    binding.retryButton.setBackgroundColor(AppContext.getApp().getResources().getColor(enabled ? R.color.notify_clean_enabled : R.color.notify_clean_disabled));
                }
            }
        });
    }

    public final void observeItemRemoved() {
        viewModel.getRemovedPositionLive().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer position) {
                Logger.debug(TAG, "notifyItemRemoved " + position);
                // The position is unboxed, so the view model must not post null.
                adapter.notifyItemRemoved(position);
            }
        });
    }


    public final void observeVisibility() {
        viewModel.getContentState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                binding.containerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final void observeCurrentCard() {
        viewModel.getEmptyState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showCurrent) {
                binding.scrollView.setVisibility(showCurrent ? View.VISIBLE : View.GONE);
                // The stored ad is re-added each time the empty state turns on, replacing whatever
                // contentLayout held.
                if(showCurrent && currentCard != null) {
                    if(currentCard.getView() != null) {
                        binding.contentLayout.removeAllViews();
                        binding.contentLayout.addView(currentCard.getView());
                    }
                }
            }
        });
    }

    public final void observeLoading() {
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loading) {
                binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }



    public final void startApp(NotificationInfo info) {
        try {
            // A null content intent or a cancelled PendingIntent throws here and falls through to
            // the launcher fallback.
            info.getContentIntent().send();
        } catch (Exception e) {
            Logger.warn(TAG, "startApp, error: ", e);
            launchAppFallback(info);
        }
    }

    public final void observeIcon() {
        viewModel.getSelectedCountLive().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer icon) {
                // Treated as a three-state code: 0, 1 and 2 select the none, half and all check
                // drawables. Any other value leaves the image unchanged.
                if (icon != null) {
                    if(icon == 0) {
                        binding.imageView.setImageResource(R.drawable.notify_check_none);
                    } else if(icon == 1) {
                        binding.imageView.setImageResource(R.drawable.notify_check_half);
                    } else if(icon == 2) {
                        binding.imageView.setImageResource(R.drawable.notify_check_all);
                    }
                }
            }
        });
    }

    public final void observeDiff() {
        viewModel.getDiffResultLive().observe(getViewLifecycleOwner(), new Observer<DiffUtil.DiffResult>() {
            @Override
            public void onChanged(@Nullable DiffUtil.DiffResult diffResult) {
                // The result is used without a null check. The adapter's items are replaced from
                // getCachedItems after the updates are dispatched.
                diffResult.dispatchUpdatesTo(adapter);
                adapter.setItems(viewModel.getCachedItems());
            }
        });
    }
}
