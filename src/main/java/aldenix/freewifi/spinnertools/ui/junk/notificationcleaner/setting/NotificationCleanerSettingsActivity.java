/*
 * Shows installed apps as a list, each with a switch that decides whether notification cleaning
 * covers that app. onCreate binds the layout, gets the view model, sets up the toolbar and the
 * list, subscribes to the apps and loading events, then starts loadApps. The adapter is handed the
 * view model's own list object. When the apps event fires, the list contents have already been
 * replaced, so only a redraw is needed. Taps come back through onItemToggled, which persists the
 * choice and shows a message.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.base.app.util.MessageUtils;

import java.util.List;

import booster.app.core.feature.junk.model.AppCleanItem;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.NotificationCleanerSettingsActivityBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;

public class NotificationCleanerSettingsActivity extends BaseActivity implements NotificationCleanerSettingsAdapter.OnItemToggleListener {

    public NotificationCleanerSettingsActivityBinding binding;
    public NotificationCleanerSettingsViewModel viewModel;
    public NotificationCleanerSettingsAdapter adapter;

    public static void start(Activity host) {
        // The screen is launched for a result with request code 26, so a host's onActivityResult
        // must match that same number.
        host.startActivityForResult(new Intent(host, NotificationCleanerSettingsActivity.class), 26);
    }

    public void setupRecyclerView() {
        // The adapter keeps the exact list returned by getApps, so viewModel must already be
        // assigned when this runs, which onCreate guarantees.
        this.adapter = new NotificationCleanerSettingsAdapter(viewModel.getApps());
        this.adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.notification_cleaner_hint);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setElevation only exists from API 21, hence the version check.
            binding.toolbar.setElevation(0);
        }

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public final void observeApps() {
        viewModel.getAppsLiveData().observe(this, new Observer<List<AppCleanItem>>() {
            @Override
            public void onChanged(@Nullable List<AppCleanItem> appCleanItems) {
                // The delivered list is ignored because the adapter already holds the same
                // instance that the view model refilled.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void observeLoading() {
        viewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                // The observed value is a boxed Boolean, so a null would throw when unboxed in the
                // ternary.
                if (isLoading != null)
                    binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemToggled(int position, AppCleanItem item) {
        // The adapter has already flipped item.isEnabled() before calling here, so both the saved
        // state and the message reflect the new value.
        viewModel.saveToggle(item);

        String msg = getResources().getString(item.isEnabled() ? R.string.notification_cleaner_enable_hint_text
                : R.string.notification_cleaner_disable_hint_text, item.getLabel());
        MessageUtils.show(context, msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.notification_cleaner_settings_activity);
        viewModel = ViewModelProviders.of(this).get(NotificationCleanerSettingsViewModel.class);

        setupToolbar();
        setupRecyclerView();

        // Observers are attached before loadApps so that the loading and result events it fires
        // have a subscriber.
        observeApps();
        observeLoading();

        viewModel.loadApps();
    }
}
