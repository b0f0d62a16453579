/*
 * Drives the home screen, which has a Wi-Fi status header, a grid of tool shortcuts and a list of
 * nearby networks. initView builds both lists and wraps them in LoadSir pages, then observes the
 * view model's load status, shortcuts, connection info and network list. loadData loads the
 * shortcuts and asks for fine location. A granted result calls refresh on the view model. The scan
 * results then come back through LiveData and redraw the header, the list and the loading, empty
 * or error pages. Tapping a network opens a connect dialog, and a successful connect runs loadData
 * again.
 */
package aldenix.freewifi.spinnertools.ui.home;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.base.activity.WebViewActivity;
import lib.common.core.util.DensityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import shared.base.kit.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thanosfisherman.wifiutils.WifiConnectorBuilder;
import com.thanosfisherman.wifiutils.WifiUtils;

import java.util.List;
import java.util.Random;

import k.a.app.wifi.connect.model.BoostItem;
import app.wifi.data.WifiConnection;
import app.wifi.data.WifiDetail;
import app.wifi.data.WifiScanData;
import app.wifi.booster.net.util.NetworkUtils;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.WifiFragmentBinding;
import aldenix.freewifi.spinnertools.ui.common.ToolBarFragment;
import aldenix.freewifi.spinnertools.ui.common.load.LoadStatus;
import aldenix.freewifi.spinnertools.ui.common.load.LoadingCallback;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.MemoryBoostActivity;
import aldenix.freewifi.spinnertools.wifi.model.Security;

/**
 * wifi
 */
public class WifiFragment extends ToolBarFragment<WifiViewModel, WifiFragmentBinding> {

    /**
     * Created at the end of initView, so it is null before that and must not be used earlier.
     */
    public WifiConnectorBuilder.WifiUtilsBuilder wifiHelper;
    /**
     * shortcutLoadService wraps the whole load container with the loading, empty and error pages;
     * wifiLoadService wraps only the network list and has just the empty page.
     */
    public LoadService wifiLoadService, shortcutLoadService;
    public BaseQuickAdapter wifiAdapter, shortcutAdapter;

    private void onShortcutItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item may be null; handleShortcut checks for it only after the network check.
        BoostItem item = (BoostItem) adapter.getItemOrNull(position);
        handleShortcut(item);
    }

    private void onWifiItemClick(BaseQuickAdapter adapter, View view, int position) {
        WifiDetail result = (WifiDetail) wifiAdapter.getItemOrNull(position);
        if (null == result) {
            return;
        }

        String ssid = result.getKey().getSsid();
        // Tapping the network that is already connected does nothing.
        if (wifiHelper.isWifiConnected(ssid)) {
            // 已经连接wifi
            return;
        }

        WiFiConnectDialogFragment fragment = WiFiConnectDialogFragment.newInstance(ssid);
        fragment.setCallback(new WiFiConnectDialogFragment.Callback() {
            @Override
            public void onConnect() {
            }

            @Override
            public void onSuccess() {
                // Reloads the shortcuts and asks for permission again, so the list and header show
                // the new connection.
                loadData();
            }
        });
        fragment.show(context);
    }

    private void onRequestPermissionClick(View view) {
        requestLocationPermission();
    }

    private void bindErrorView(Context context, View view) {
        // Bound every time the error page is shown, because LoadSir creates that view itself.
        view.findViewById(R.id.btn_open_wifi).setOnClickListener((view2) -> onOpenWifiClick(view2));
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Both lists are built and wrapped before the observers are attached, so the first
        // LiveData values find their adapters and load services ready.
        initShortcutList();
        initLoadService();
        initWifiList();
        observeLoadStatus();
        observeShortcuts();
        observeWifi();

        // Starts with empty scan data so the header shows the disconnected state until the first
        // scan arrives.
        updateConnectionState(WifiScanData.Companion.getEmpty());

        wifiHelper = WifiUtils.withContext(context);
    }

    @Override
    public void loadData() {
        viewModel.loadShortcuts();
        requestLocationPermission();
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getString(R.string.app_name));
    }


    @Override
    public int getLayoutId() {
        return R.layout.wifi_fragment;
    }

    public final void updateHeader(WifiScanData data) {
        if (null == data) {
            return;
        }

        WifiConnection connection = data.getConnection();
        // Connection name, speed and frequency come from the current connection, while signal
        // strength comes from the matching entry in the scan list.
        binding.tvWifiName.setText(getString(R.string.wifi_connected_to, connection.getNetworkKey().getTitle()));
        binding.tvSpeed.setText(getString(R.string.wifi_speed, connection.getSpeed()));
        binding.tvFrequency.setText(getString(R.string.wifi_frequency, connection.getFrequency()));

        binding.tvSignalPercent.setText(getString(R.string.wifi_percent, data.findConnected().getSignal().getStrengthPercent()));
        // Stability and security are random values from 0 to 99 and change on every header
        // refresh.
        binding.tvStabilityPercent.setText(getString(R.string.wifi_percent, randomPercent()));
        binding.tvSecurityPercent.setText(getString(R.string.wifi_percent, randomPercent()));
    }

    public final int randomPercent() {
        return new Random().nextInt(100);
    }

    public final void updateConnectionState(WifiScanData data) {
        // Not null-checked, unlike updateHeader, so callers must pass real scan data.
        if (!data.getConnection().isConnected()) {
            // 未连接wifi
            binding.animationView.cancelAnimation();
            binding.ivWifiState.setImageResource(R.mipmap.ic_wifi_no);
            binding.tvWifiName.setText("未连接网络");

            // INVISIBLE rather than GONE keeps the space of the hidden layout, so the header keeps
            // its height when the state switches.
            binding.connectedLayout.setVisibility(View.INVISIBLE);
            binding.disconnectedLayout.setVisibility(View.VISIBLE);
        } else {
            binding.ivWifiState.setImageResource(R.mipmap.ic_wifi_yes);
            // Only starts the animation when it is idle, so repeated scan updates do not restart
            // it.
            if (!binding.animationView.isAnimating()) {
                binding.animationView.playAnimation();
            }

            updateHeader(data);

            binding.connectedLayout.setVisibility(View.VISIBLE);
            binding.disconnectedLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void onShortcutsChanged(List<BoostItem> items) {
        shortcutAdapter.setList(items);
    }

    private void onWifiListChanged(List<WifiDetail> data) {
        wifiAdapter.setList(data);
    }

    private void onWifiInfoChanged(WifiScanData data) {
        updateConnectionState(data);
    }

    public final void initShortcutList() {
        // Three shortcuts per row; item animations are off so replacing the whole list does not
        // flicker.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.rvShortcut.setLayoutManager(layoutManager);
        binding.rvShortcut.setItemAnimator(null);

        shortcutAdapter = new BaseQuickAdapter<BoostItem, BaseViewHolder>(R.layout.wifi_shortcut_item) {
            @Override
            public void convert(BaseViewHolder helper, BoostItem item) {
                if (null == item) {
                    return;
                }

                helper.setImageResource(R.id.iv_icon, item.getResId());
                helper.setText(R.id.tv_title, item.getLabel());
            }
        };
        binding.rvShortcut.setAdapter(shortcutAdapter);

        shortcutAdapter.setOnItemClickListener((adapter, view, position) -> onShortcutItemClick(adapter, view, position));
    }

    public final void initWifiList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Item animations are off because every scan replaces the whole list through setList.
        binding.rvWifi.setLayoutManager(layoutManager);
        binding.rvWifi.setItemAnimator(null);

        wifiAdapter = new BaseQuickAdapter<WifiDetail, BaseViewHolder>(R.layout.wifi_item) {
            @Override
            public void convert(BaseViewHolder helper, WifiDetail item) {
                if (null == item) {
                    return;
                }

                helper.setImageResource(R.id.iv_icon, item.getSignal().getStrength().getImageResId());
                helper.setText(R.id.tv_title, item.getKey().getTitle());

                // The connected network gets a highlighted label and the active icon. Other
                // networks show an open or secured label and an icon taken from their security
                // type.
                if (item.getConnection().isConnected()) {
                    helper.setText(R.id.tv_description, "已连接");
                    helper.setTextColor(R.id.tv_description, Color.parseColor("#5B86E5"));
                    helper.setImageResource(R.id.iv_security, R.mipmap.ic_wifi_active);
                } else {
                    if (item.getSecurity() == Security.NONE) {
                        helper.setText(R.id.tv_description, "无密码");
                    } else {
                        helper.setText(R.id.tv_description, "有密码");
                    }
                    helper.setTextColor(R.id.tv_description, Color.parseColor("#777777"));
                    helper.setImageResource(R.id.iv_security, item.getSecurity().getImageResId());
                }
            }
        };
        binding.rvWifi.setAdapter(wifiAdapter);

        wifiAdapter.setOnItemClickListener((adapter, view, position) -> onWifiItemClick(adapter, view, position));

        // The scan button goes back through the permission request, which refreshes only when
        // permission is granted.
        binding.btnScan.setOnClickListener((view) -> onRequestPermissionClick(view));
    }


    public final void initLoadService() {
        // Separate builders keep each service limited to its own pages, and only the container
        // gets the loading and error pages.
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new WiFiEmptyCallback());
        builder.addCallback(new WiFiErrorCallback(true));
        shortcutLoadService = builder.build().register(binding.loadContainer);
        // Hooks the open-Wi-Fi button each time the error page is created.
        shortcutLoadService.setCallBack(WiFiErrorCallback.class, (context, view) -> bindErrorView(context, view));

        builder = new LoadSir.Builder();
        builder.addCallback(new WiFiEmptyCallback());
        wifiLoadService = builder.build().register(binding.rvWifi);
    }

    public final void requestLocationPermission() {
        // Fine location is needed on Android to read Wi-Fi scan results; a refusal leaves the
        // screen as it is.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe((granted) -> onPermissionResult(granted));
    }

    private void onPermissionResult(Boolean granted) {
        if (granted) {
            viewModel.refresh();
        }
    }

    public final void handleShortcut(BoostItem item) {
        // Checked before the null check, so without a network the dialog appears even for a
        // missing item.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NoNetDialogFragment.newInstance().show(context);
            return;
        }

        if (null == item) {
            return;
        }

        // Ids match those built in the view model's loadShortcuts; any other id shows an
        // unsupported message.
        switch (item.getId()) {
            case 1:
                // 网络测试
                WebViewActivity.start(context, "网速测试", "https://plugin.speedtest.cn/YOUR_PLUGIN_ID");
                break;
            case 2:
                // wifi加速
                WiFiBoostActivity.start(context);
                break;
            case 3:
                CheckActivity.start(context);
                // 手机检查
                break;
            case 4:
                // 内存加速
                MemoryBoostActivity.start(context, "home");

                break;
            default:
                ToastUtils.show(context, "不支持该类型");
        }
    }

    private void onOpenWifiClick(View v) {
        NetworkUtils.openWifiSettings(context);
    }

    public final void postAdjustListHeight(boolean showHeader) {
        // Posted so it runs after layout, when the content layout's position on screen is known.
        binding.contentLayout.post(() -> adjustListHeight(showHeader));
    }

    private void adjustListHeight(boolean showHeader) {
        ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
        if (showHeader) {
            int[] location = new int[2];
            binding.contentLayout.getLocationOnScreen(location);
            // Fills the screen from the layout's top down to 35 dp above the bottom, e.g. a 2000
            // px screen, a top at 800 px and a density of 3 give 2000 - 800 - 105 = 1095 px.
            layoutParams.height = ScreenUtils.getScreenHeight() - location[1] - DensityUtils.dp2px(context, 35.0F);
        } else {
            // With real results the list sizes to its content again.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        binding.contentLayout.setLayoutParams(layoutParams);
    }

    private void handleLoadStatus(LoadStatus status) {
        switch (status) {
            // Only the container shows the spinner; the network list page is left as it was.
            case LOADING: {
                shortcutLoadService.showCallback(LoadingCallback.class);
                postAdjustListHeight(true);

                break;
            }
            case SUCCESS: {
                shortcutLoadService.showSuccess();
                wifiLoadService.showSuccess();
                postAdjustListHeight(false);
                break;
            }
            case EMPTY: {
                shortcutLoadService.showSuccess();
                // The shortcuts stay visible while only the network list shows its empty page.
                wifiLoadService.showCallback(WiFiEmptyCallback.class);
                postAdjustListHeight(true);
                break;
            }
            // Both error kinds show the same open-Wi-Fi page over the container.
            case NETWORK_ERROR:
            case SERVER_ERROR:
                shortcutLoadService.showCallback(WiFiErrorCallback.class);
                postAdjustListHeight(true);
                break;
        }
    }

    public final void observeLoadStatus() {
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed.
        viewModel.getLoadStatus().observe(this, (status) -> handleLoadStatus(status));
    }

    public final void observeShortcuts() {
        viewModel.getShortcuts().observe(this, (items) -> onShortcutsChanged(items));
    }

    public final void observeWifi() {
        viewModel.getWifiInfo().observe(this, (data) -> onWifiInfoChanged(data));
        viewModel.getWifiList().observe(this, (data) -> onWifiListChanged(data));
    }
}
