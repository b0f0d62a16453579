/*
 * Shows the result of the battery scan: battery level, voltage, temperature and health from the
 * battery intent, plus a checkable list of apps with their battery use. onActivityCreated asks
 * BatterySaverScanningViewModel to load apps and then observes its live data. The list event
 * replaces the scanning views with either the list or the empty path. Selection events drive the
 * select-all icon and the action button. Checkbox taps and the select-all row go back to the view
 * model. The action button stores the checked apps and then asks the host activity, through
 * BatterySaverCallback, to show the progress screen.
 */
package aldenix.freewifi.spinnertools.ui.junk.batterysaver.scanning;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.base.core.util.AppContext;
import shared.toolkit.android.prefs.Preferences;
import common.base.lib.util.NumberUtils;
import com.toolkit.base.format.TimeFormatter;
import common.device.info.battery.BatteryStatusHelper;
import app.boost.model.AppItem;

import java.util.List;
import java.util.Locale;

import booster.core.app.feature.module.battery.BatterySaverCallback;
import app.booster.main.ui.feature.util.TemperatureFormatter;
import app.boost.ui.StatusBarUtils;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.BatterySaverScanningFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class BatterySaverScanningFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = BatterySaverScanningFragment.class.getSimpleName();
    public BatterySaverScanningViewModel viewModel;
    public BatterySaverScanningAdapter adapter;
    public BatterySaverCallback listener;
    public BatterySaverScanningFragmentBinding binding;

    public static BatterySaverScanningFragment newInstance() {
        Bundle arg = new Bundle();
        BatterySaverScanningFragment fragment = new BatterySaverScanningFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Forwards the adapter's checkbox callback so that the view model can recount the selection.
     */
    private void onItemChecked(int position, boolean isChecked) {
        viewModel.setItemChecked(position, isChecked);
    }

    /**
     * Tapping the select-all row clears every box if any box is checked; otherwise it checks every
     * box.
     */
    private void onCleanClick(View view) {
        viewModel.toggleSelection();
    }

    /**
     * Runs when the app list arrives and hides the scanning views in both cases; a null or empty
     * list goes straight to the result screen.
     */
    private void updateList(List<AppItem> items) {
        binding.scanningLayout.setVisibility(View.GONE);
        binding.scanningProgressView.setVisibility(View.GONE);
        if (items == null || items.isEmpty()) {
            showEmptyState();
        } else {
            showList(items);
        }
    }

    /**
     * The message event fires when nothing is left checked, so the action button goes away; the
     * message value itself is not used.
     */
    private void onStatusChanged(String msg) {
        hideActionButton();
    }

    /**
     * A count event comes only when at least one app is checked, so it shows the button with that
     * number.
     */
    private void onSelectedCountChanged(Integer count) {
        if (count != null) {
            showActionButton(count);
        }
    }

    /**
     * Fired after select-all or clear-all has changed AppItem flags in place, so every row is
     * redrawn to show its new checkbox state.
     */
    private void refreshAdapter(String msg) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches the view model's codes: 0 means none checked, 1 means some and 2 means all; any
     * other value leaves the image as it is.
     */
    private void updateStatusIcon(Integer state) {
        if (state == null) {
            return;
        }
        if (state == 0) {
            binding.selectStateImageView.setImageResource(R.drawable.img_select_state_off);
        } else if (state == 1) {
            binding.selectStateImageView.setImageResource(R.drawable.img_select_state_half);
        } else if (state == 2) {
            binding.selectStateImageView.setImageResource(R.drawable.img_select_state_on);
        }
    }

    /**
     * Colours the activity toolbar, the header and the status bar with one colour resource; the
     * activity's layout must contain a view with the id toolbar.
     */
    public final void applyTheme(int colorRes) {
        if (getActivity() == null) {
            return;
        }
        int color = getActivity().getResources().getColor(colorRes);
        getActivity().findViewById(R.id.toolbar).setBackgroundColor(color);
        binding.headerLayout.setBackgroundResource(colorRes);
        StatusBarUtils.setColor(getActivity(), color);
    }

    /**
     * Builds a fresh adapter on each call. The divider is added only while the RecyclerView has no
     * decoration, so repeated calls do not stack dividers.
     */
    public final void setupList(List<AppItem> items) {
        adapter = new BatterySaverScanningAdapter(getActivity(), items);
        adapter.setListener((position, isChecked) -> onItemChecked(position, isChecked));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(AppContext.get().getResources().getDrawable(R.drawable.myspace_list_divider));
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(dividerItemDecoration);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    public final void showList(List<AppItem> items) {
        binding.contentLayout.setVisibility(View.VISIBLE);
        showBatteryDetails();
        setupList(items);
        showSummary(items.size());
        setupClickListeners();
    }

    /**
     * Reads the battery intent's extras; when there are no extras, the header keeps its layout
     * values and the health theming is skipped.
     */
    public final void showBatteryDetails() {
        Intent intent = BatteryStatusHelper.getBatteryIntent();
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        bindBatteryStats(extras);
        bindHealth(extras);
    }

    /**
     * Called with the list size; a count of 0 hides the action button instead of filling the
     * texts.
     */
    public final void showSummary(int count) {
        if (count > 0) {
            String titleText = getString(R.string.apps_with_excessive_back, count);
            // Running time is counted from when charging last stopped, or else from when it last
            // started, using the same keys and fallback as the view model's scan window.
            long lastOffTime = Preferences.getInstance().getLong("last_charging_off_time");
            if (lastOffTime <= 0) {
                lastOffTime = Preferences.getInstance().getLong("last_charging_on_time");
            }
            // fall back to six hours ago when no charging time is stored
            if (lastOffTime <= 0) {
                lastOffTime = System.currentTimeMillis() - 21600000L;
            }
            String backtimeStr = TimeFormatter.format(lastOffTime);
            String secondaryText = getString(R.string.apps_running_time, backtimeStr);
            binding.titleTextView.setText(titleText);
            binding.subtitleTextView.setText(secondaryText);
            binding.actionButton.setOnClickListener(this);
            showActionButton(count);
        } else {
            hideActionButton();
        }
    }

    /**
     * Converts the raw battery extras: level over scale as a percent, voltage from millivolts to
     * volts, and temperature from tenths of a degree Celsius. For level 45, scale 100, voltage
     * 4123 and temperature 312, the header shows about 45%, 4.123V and 31.2 degrees.
     */
    public final void bindBatteryStats(Bundle extras) {
        if (getActivity()==null)
        {
            return;
        }
        int level = extras.getInt("level", 0);
        int scale = extras.getInt("scale", 100);
        int volt = extras.getInt("voltage", 0);
        int temperature = extras.getInt("temperature", 0);
        float percent = NumberUtils.roundFloat(100.0f * level / scale, 2);
        binding.batteryLevelTextView.setText(buildSummarySpan(percent + "%", getString(R.string.battery)));
        binding.voltageTextView.setText(buildSummarySpan(volt * 1.0 / 1000 + "V", getString(R.string.voltage)));
        // Celsius is the default when the preference has never been set; Fahrenheit is converted
        // from the same Celsius value.
        if (Preferences.getInstance().getBoolean("key_is_celsius_unit", true)) {
            binding.temperatureTextView.setText(buildSummarySpan(getActivity().getResources().getString(R.string.celsius, String.format(Locale.US, "%.1f", temperature * 0.1f)), getString(R.string.temperature)));
        } else {
            String fahrenheit = TemperatureFormatter.toFahrenheit(temperature * 0.1f);
            binding.temperatureTextView.setText(buildSummarySpan(getActivity().getResources().getString(R.string.fahrenheit, String.valueOf(fahrenheit)), getString(R.string.temperature)));
        }
    }

    public final void bindHealth(Bundle extras) {
        // Only BATTERY_HEALTH_GOOD gets the healthy colour and icon; every other code, unknown
        // included, gets the bad ones.
        int health = extras.getInt("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            applyTheme(R.color.battery_color_healthy);
            binding.healthImageView.setImageResource(R.drawable.img_battery_health_ok);
        } else {
            applyTheme(R.color.battery_color_health_bad);
            binding.healthImageView.setImageResource(R.drawable.img_battery_health_bad);
        }
        String healthTitle = getString(R.string.battery_health);
        String[] healthArray = getResources().getStringArray(R.array.health_array);
        String healthText;
        try {
            // Health codes start at 1, so code n maps to entry n-1, and code 2 (good) reads entry
            // 1. Codes above the array length use the last entry. For a code of 0 or below the
            // index is negative, so the access throws and the catch also falls back to the last
            // entry.
            healthText = healthArray[(health > healthArray.length ? healthArray.length : health) - 1];
        } catch (Exception e) {
            healthText = healthArray[healthArray.length - 1];
        }
        SpannableString healthSpan = new SpannableString(healthTitle + " " + healthText);
        // Enlarges the space and the health text after the title by 1.4 times.
        healthSpan.setSpan(new RelativeSizeSpan(1.4f), healthSpan.length() - healthText.length() - 1, healthSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.healthTextView.setText(healthSpan);
    }

    public final void setupClickListeners() {
        // Only the select-all row is wired here; the action button gets its listener in
        // showSummary.
        binding.selectAllLayout.setOnClickListener(v -> onCleanClick(v));
    }

    public final void showActionButton(int count) {
        binding.actionButton.setVisibility(View.VISIBLE);
        // The label includes the number of checked apps.
        binding.actionButtonTextView.setText(getString(R.string.optimizer_action_button_text, count));
    }

    /**
     * With nothing to optimise, the host goes straight to the result screen.
     */
    public final void showEmptyState() {
        binding.scanningLayout.setVisibility(View.GONE);
        if (listener != null) {
            listener.showResult();
        }
    }

    public final void observeApps() {
        // These observers use the view's lifecycle, so they stop along with the view.
        viewModel.getApps().observe(getViewLifecycleOwner(), appItems -> updateList(appItems));
    }

    public final void observeStatus() {
        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), msg -> onStatusChanged(msg));
    }

    public final void observeSelectedCount() {
        viewModel.getSelectedCount().observe(getViewLifecycleOwner(), count -> onSelectedCountChanged(count));
    }

    public final void observeRefresh() {
        viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), msg -> refreshAdapter(msg));
    }

    public final void observeIcon() {
        viewModel.getIconState().observe(getViewLifecycleOwner(), state -> updateStatusIcon(state));
    }

    /**
     * Places the value above the label. The value is enlarged 1.4 times, and the newline plus the
     * label are drawn in white at alpha 179 of 255. For value 45.0% and label Battery, the first 5
     * characters grow and the last 8 are tinted.
     */
    public final SpannableString buildSummarySpan(String value, String label) {
        String msg = value + "\n" + label;
        SpannableString msgSpan = new SpannableString(msg);
        msgSpan.setSpan(new RelativeSizeSpan(1.4f), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgSpan.setSpan(new ForegroundColorSpan(Color.argb(179, 255, 255, 255)),
                msgSpan.length() - label.length() - 1, msgSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msgSpan;
    }

    public final void hideActionButton() {
        binding.actionButton.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAdded()) {
            return;
        }
        // loadApps starts before the observers attach; its result comes later on the main thread,
        // and apps is plain live data that also hands its latest value to a late observer.
        viewModel = ViewModelProviders.of(this).get(BatterySaverScanningViewModel.class);
        viewModel.loadApps();
        observeApps();
        observeSelectedCount();
        observeStatus();
        observeIcon();
        observeRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement BatterySaverCallback; any other host makes this cast
        // throw ClassCastException.
        listener = (BatterySaverCallback) context;
    }

    @Override
    public void onClick(View v) {
        // submitSelected must run before showProgress, because the progress screen reads its app
        // list from RunningAppManager. The last-run time is saved only when every app was checked,
        // which is icon state 2.
        if (v.getId() == R.id.action_button) {
            viewModel.submitSelected();
            if (viewModel.getIconState().getValue() != null && viewModel.getIconState().getValue() == 2) {
                Preferences.getInstance().putLong("key_last_battery_saver", System.currentTimeMillis());
            }
            if (listener != null) {
                listener.showProgress();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BatterySaverScanningFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
