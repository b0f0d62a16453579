/*
 * Fills the overview page with device, battery and hardware-feature rows built on QMUI list item
 * views. onViewCreated looks up every row, then writes build, OS, model, memory and CPU details,
 * the battery details and the feature rows with on/off status icons. A receiver for battery-change
 * broadcasts is registered on the application context from onCreate until onDestroy and redraws
 * only the battery rows. The viewsBound flag keeps that receiver from touching views before
 * bindViews has run. A toggle row shows or hides an extra details section and scrolls toward it
 * when opened.
 */
package aldenix.freewifi.spinnertools.ui.junk.phoneinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import common.base.core.util.AppContext;
import shared.toolkit.android.prefs.Preferences;
import common.device.info.battery.BatteryStatusHelper;
import common.device.info.model.StorageInfo;
import common.device.info.util.FileSizeUtil;
import common.device.info.util.StorageInfoHelper;

import booster.app.core.tools.device.util.DeviceInfoHelper;
import app.booster.main.ui.feature.util.TemperatureFormatter;
import app.boost.ui.MemoryUtils;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class PhoneInfoOverviewFragment extends BaseFragment implements View.OnClickListener {

    public QMUICommonListItemView buildItem;
    public QMUICommonListItemView osVersionItem;
    public QMUICommonListItemView modelItem;
    public QMUICommonListItemView temperatureItem;
    public QMUICommonListItemView kernelItem;
    public QMUICommonListItemView cpuItem;
    public QMUICommonListItemView screenItem;
    public QMUICommonListItemView cpuCoresItem;
    public QMUICommonListItemView batteryItem;
    public QMUICommonListItemView batteryLevelItem;
    public QMUICommonListItemView batteryVoltageItem;
    public QMUICommonListItemView batteryTempItem;
    public QMUICommonListItemView batteryUnitItem;
    public QMUICommonListItemView chargingItem;
    public QMUICommonListItemView batteryHealthItem;
    public QMUICommonListItemView batteryTechItem;
    public QMUICommonListItemView cameraItem;
    public QMUICommonListItemView wifiItem;
    public QMUICommonListItemView compassItem;
    public QMUICommonListItemView bluetoothItem;
    public QMUICommonListItemView gpsItem;
    public QMUICommonListItemView accelerometerItem;
    public QMUICommonListItemView gyroscopeItem;
    public QMUICommonListItemView proximityItem;
    public QMUICommonListItemView lightItem;
    public QMUICommonListItemView magnetometerItem;
    public QMUICommonListItemView sensorItem;
    public FrameLayout detailsToggle;
    public ImageView toggleIcon;
    public LinearLayout detailsContainer;
    public ScrollView scrollView;
    /**
     * Set true at the end of bindViews and cleared in onDestroy; BatteryReceiver checks it because
     * the receiver is registered in onCreate, before any view exists.
     */
    public boolean viewsBound = false;
    /**
     * Null while no receiver is registered; unregisterBatteryReceiver resets it, so a second call
     * does nothing.
     */
    public BatteryReceiver batteryReceiver;

    /**
     * Scrolls by a third of the container's height using integer division: a 900 px container
     * moves the view 300 px, and a 100 px one moves it 33 px.
     */
    private void scrollToDetails() {
        scrollView.smoothScrollBy(0, detailsContainer.getHeight() / 3);
    }

    public static PhoneInfoOverviewFragment newInstance() {
        Bundle args = new Bundle();
        PhoneInfoOverviewFragment fragment = new PhoneInfoOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public final ImageView createStatusIcon(boolean isActive) {
        ImageView icon = new ImageView(getActivity());
        icon.setImageResource(isActive ? R.drawable.functional_status_on : R.drawable.functional_status_off);
        return icon;
    }

    /**
     * Redraws every battery row from BatteryStatusHelper. It runs once from onViewCreated and
     * again for each battery broadcast, so it may only touch views already found by bindViews.
     */
    public final void bindSystemInfo() {
        batteryItem.setText(AppContext.getInstance().getString(R.string.battery_text));
        int health = BatteryStatusHelper.getStatus();
        // Defaults to the unknown label; only a status value of 1 switches it to the charging
        // label.
        String batteryState = AppContext.getInstance().getString(R.string.unknown);
        if (health == 1) {
            batteryState = AppContext.getInstance().getString(R.string.charging);
        }
        batteryItem.setDetailText(batteryState);
        batteryLevelItem.setText(AppContext.getInstance().getString(R.string.battery_capacity));
        int total = BatteryStatusHelper.getCapacity();
        int percent = (int) BatteryStatusHelper.getLevelPercent();
        // Multiplying before dividing keeps precision in integer math: a total of 4000 and 57
        // percent give 228000 / 100 = 2280.
        int remaining = total * percent / 100;
        batteryLevelItem.setDetailText(AppContext.getInstance().getString(R.string.battery_capacity_format,
                String.valueOf(remaining), String.valueOf(total)));
        batteryVoltageItem.setText(AppContext.getInstance().getString(R.string.battery_level));
        batteryVoltageItem.setDetailText(AppContext.getInstance().getString(R.string.battery_level_format, String.valueOf(percent)));
        batteryTempItem.setText(AppContext.getInstance().getString(R.string.battery_temperature));
        // Integer division by 1000 drops the remainder, so 31500 becomes 31.
        int millivolts = BatteryStatusHelper.getTemperatureMilli() / 1000;
        batteryTempItem.setDetailText(AppContext.getInstance().getString(R.string.battery_temperature_format, String.valueOf(millivolts)));
        batteryUnitItem.setText(AppContext.getInstance().getString(R.string.battery_temperature_unit));
        // Celsius unless the preference is explicitly false; both branches read getTemperature
        // again rather than reusing the value computed above.
        boolean isCelsius = Preferences.getInstance().getBoolean("key_is_celsius_unit", true);
        batteryUnitItem.setDetailText(isCelsius ?
                AppContext.getInstance().getString(R.string.battery_temperature_unit_celsius, String.valueOf(BatteryStatusHelper.getTemperature())) :
                AppContext.getInstance().getString(R.string.battery_temperature_unit_fahrenheit,
                        TemperatureFormatter.toFahrenheit(BatteryStatusHelper.getTemperature())));
        chargingItem.setText(AppContext.getInstance().getString(R.string.charge_state));
        int chargingStrRes = BatteryStatusHelper.isCharging() ? R.string.is_charging : R.string.not_charging;
        chargingItem.setDetailText(AppContext.getInstance().getString(chargingStrRes));
        batteryHealthItem.setText(AppContext.getInstance().getString(R.string.battery_health));
        // Any health code other than 0, 1 or 2 keeps the unknown label.
        int healthRes = R.string.health_unknown;
        switch (BatteryStatusHelper.getHealth()) {
            case 0:
                healthRes = R.string.health_good;
                break;
            case 1:
                healthRes = R.string.health_dead;
                break;
            case 2:
                healthRes = R.string.health_overheat;
                break;
        }
        batteryHealthItem.setDetailText(AppContext.getInstance().getString(healthRes));
        batteryTechItem.setText(AppContext.getInstance().getString(R.string.battery_type));
        batteryTechItem.setDetailText(BatteryStatusHelper.getTechnology());
    }

    /**
     * Wires the details toggle and gives each hardware row a custom accessory icon; it is called
     * only from onViewCreated, unlike bindSystemInfo, which the receiver also runs.
     */
    public final void bindItemList() {
        detailsToggle.setOnClickListener(this);
        // Tag 0 is the collapsed state that onClick reads on the first tap.
        detailsToggle.setTag(0);

        cameraItem.setText(AppContext.getInstance().getString(R.string.scientific_camera));
        cameraItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        // Camera presence uses its own helper call; every other row passes a numeric code to
        // hasFeature.
        cameraItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasCamera()));

        wifiItem.setText(AppContext.getInstance().getString(R.string.hardware_wifi));
        wifiItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        wifiItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasFeature(9)));

        compassItem.setText(AppContext.getInstance().getString(R.string.digital_compass));
        compassItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        compassItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasFeature(8)));

        bluetoothItem.setText(AppContext.getInstance().getString(R.string.bluetooth));
        bluetoothItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        bluetoothItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasFeature(4)));

        gpsItem.setText(AppContext.getInstance().getString(R.string.hardware_gps));
        gpsItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        gpsItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasFeature(13)));

        accelerometerItem.setText(AppContext.getInstance().getString(R.string.scientific_accelerometer));
        accelerometerItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        accelerometerItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasFeature(5)));

        gyroscopeItem.setText(AppContext.getInstance().getString(R.string.scientific_gyroscope));
        gyroscopeItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        gyroscopeItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasFeature(2)));

        proximityItem.setText(AppContext.getInstance().getString(R.string.scientific_proximity));
        proximityItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        proximityItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasFeature(12)));

        lightItem.setText(AppContext.getInstance().getString(R.string.scientific_light));
        lightItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        lightItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasFeature(11)));

        magnetometerItem.setText(AppContext.getInstance().getString(R.string.hardware_magnetometer));
        magnetometerItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        magnetometerItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasFeature(1)));

        sensorItem.setText(AppContext.getInstance().getString(R.string.barometer_and_other_sensor));
        sensorItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        sensorItem.addAccessoryCustomView(createStatusIcon(DeviceInfoHelper.hasFeature(10)));
    }

    /**
     * Fills the static device rows once per view creation; the battery receiver never refreshes
     * them. temperatureItem receives the total RAM size, and screenItem receives the CPU ABI
     * together with the core count.
     */
    public final void bindDeviceInfo() {
        buildItem.setText(DeviceInfoHelper.getBrand());
        buildItem.setDetailText(DeviceInfoHelper.getBuildId());
        osVersionItem.setText(AppContext.getInstance().getString(R.string.os_version));
        osVersionItem.setDetailText(AppContext.getInstance().getString(R.string.android_format, DeviceInfoHelper.getAndroidVersion()));
        modelItem.setText(AppContext.getInstance().getString(R.string.model_version));
        modelItem.setDetailText(DeviceInfoHelper.getModel());
        StorageInfo storageInfo = StorageInfoHelper.getStorageInfo();
        temperatureItem.setText(AppContext.getInstance().getString(R.string.ram_size));
        // The total memory is formatted by FileSizeUtil before being placed into the
        // ram_size_format string.
        temperatureItem.setDetailText(AppContext.getInstance().getString(R.string.ram_size_format, FileSizeUtil.formatSize(MemoryUtils.getTotalMemory())));
        kernelItem.setText(AppContext.getInstance().getString(R.string.kernel_version));
        kernelItem.setDetailText(DeviceInfoHelper.getKernelVersion());
        cpuItem.setText(AppContext.getInstance().getString(R.string.cpu_name));
        cpuItem.setDetailText(DeviceInfoHelper.getCpuName());
        screenItem.setText(AppContext.getInstance().getString(R.string.cpu_dominant_frequency));
        screenItem.setDetailText(AppContext.getInstance().getString(R.string.cpu_dominant_frequency_format,
                DeviceInfoHelper.getCpuAbi(), String.valueOf(DeviceInfoHelper.getCpuCoreCount())));
        cpuCoresItem.setText(AppContext.getInstance().getString(R.string.cpu_cores));
        cpuCoresItem.setDetailText(String.valueOf(DeviceInfoHelper.getCpuCoreCount()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.details_toggle) {
            int currentTag = (int) detailsToggle.getTag();
            if (currentTag == 0) {
                toggleIcon.setImageResource(R.drawable.ic_arrow_up);
                detailsToggle.setTag(1);
                detailsContainer.setVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                // Posting delays the scroll until after the layout pass that VISIBLE triggers, so
                // detailsContainer has a real height when scrollToDetails measures it.
                scrollView.post(this::scrollToDetails);
            } else if (currentTag == 1) {
                toggleIcon.setImageResource(R.drawable.ic_arrow_down);
                detailsToggle.setTag(0);
                detailsContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The battery-changed broadcast is sticky, so registering can deliver an intent straight
        // away, before any view exists; viewsBound makes the receiver ignore such early intents.
        registerBatteryReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phone_info_overview_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is also cleared so any callback already running skips the views.
        unregisterBatteryReceiver();
        viewsBound = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the views must be looked up before any bind method writes to them.
        bindViews(view);
        bindDeviceInfo();
        bindSystemInfo();
        bindItemList();
    }

    /**
     * Finds every row by id: function_item1 supplies the compass row and tabs_layout supplies the
     * details container.
     */
    public final void bindViews(@NonNull View view) {
        scrollView = view.findViewById(R.id.scroll_view);
        buildItem = view.findViewById(R.id.build_item);
        osVersionItem = view.findViewById(R.id.os_version_item);
        modelItem = view.findViewById(R.id.model_item);
        temperatureItem = view.findViewById(R.id.temperature_item);
        kernelItem = view.findViewById(R.id.kernel_item);
        cpuItem = view.findViewById(R.id.cpu_item);
        screenItem = view.findViewById(R.id.screen_item);
        cpuCoresItem = view.findViewById(R.id.cpu_cores_item);
        batteryItem = view.findViewById(R.id.battery_item);
        batteryLevelItem = view.findViewById(R.id.battery_level_item);
        batteryVoltageItem = view.findViewById(R.id.battery_voltage_item);
        batteryTempItem = view.findViewById(R.id.battery_temp_item);
        batteryUnitItem = view.findViewById(R.id.battery_unit_item);
        chargingItem = view.findViewById(R.id.charging_item);
        batteryHealthItem = view.findViewById(R.id.battery_health_item);
        batteryTechItem = view.findViewById(R.id.battery_tech_item);
        compassItem = view.findViewById(R.id.function_item1);
        QMUICommonListItemView function_item2 = view.findViewById(R.id.function_item2);
        cameraItem = view.findViewById(R.id.camera_item);
        wifiItem = view.findViewById(R.id.wifi_item);
        bluetoothItem = view.findViewById(R.id.bluetooth_item);
        gpsItem = view.findViewById(R.id.gps_item);
        accelerometerItem = view.findViewById(R.id.accelerometer_item);
        gyroscopeItem = view.findViewById(R.id.gyroscope_item);
        proximityItem = view.findViewById(R.id.proximity_item);
        lightItem = view.findViewById(R.id.light_item);
        magnetometerItem = view.findViewById(R.id.magnetometer_item);
        sensorItem = view.findViewById(R.id.sensor_item);
        wifiItem = view.findViewById(R.id.wifi_item);
        detailsToggle = view.findViewById(R.id.details_toggle);
        toggleIcon = view.findViewById(R.id.toggle_icon);
        detailsContainer = view.findViewById(R.id.tabs_layout);
        // Set last, so the receiver sees the flag only after every field above has been assigned.
        viewsBound = true;
    }

    public final void registerBatteryReceiver() {
        IntentFilter batteryIntentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        batteryReceiver = new BatteryReceiver();
        AppContext.getInstance().registerReceiver(batteryReceiver, batteryIntentFilter);
    }

    public final void unregisterBatteryReceiver() {
        if (batteryReceiver != null) {
            // Uses the same application context as registerReceiver; unregistering a receiver that
            // is not registered throws, and the null check with the reset avoids that.
            AppContext.getInstance().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    /**
     * An inner class, so it can call the fragment's bindSystemInfo and read viewsBound directly.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Battery rows are redrawn only for a battery-changed intent that arrives after
            // bindViews has found the views.
            if (context != null && intent != null && viewsBound) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    bindSystemInfo();
                }
            }
        }
    }
}
