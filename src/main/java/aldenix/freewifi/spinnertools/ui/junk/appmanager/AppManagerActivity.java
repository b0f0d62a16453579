package aldenix.freewifi.spinnertools.ui.junk.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import lib.ads.core.format.AdView;
import lib.ads.core.listener.feed.AdViewListener;
import lib.ads.core.model.AdError;
import lib.ads.core.model.AdRequest;

import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.AppManagerActivityBinding;
import aldenix.freewifi.spinnertools.ui.junk.data.AppBean;
import aldenix.freewifi.spinnertools.ui.junk.utils.WeakFragmentPagerAdapter;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseUsagePermissionActivity;

/**
 * Three tab fragments share one list. Package removals and size updates go to all three.
 */
public class AppManagerActivity extends BaseUsagePermissionActivity {

    public AppManagerViewModel viewModel;

    public AppManagerActivityBinding binding;

    /**
     * Array order is tab order, and the pager serves positions 0 to 2 from it. The fragments are
     * created with the activity, so a recreated activity gets new instances.
     */
    public AppManagerListFragment[] fragments = new AppManagerListFragment[]{
            AppManagerListFragment.newInstance(),
            AppManagerListFragment.newInstance(),
            AppManagerListFragment.newInstance()
    };
    public AdView bannerAd;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AppManagerActivity.class));
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onUsagePermissionChecked() {
        super.onUsagePermissionChecked();

        // Loading continues only when usage access is actually granted. Denial leaves the screen
        // empty.
        if (hasUsagePermission()) {
            continueWithUsagePermission();
        }
    }

    @Override
    public Class<?> getPermissionActivityClass() {
        return AppManagerActivity.class;
    }

    @Override
    public void onPermissionReady() {
        // The flag is set before loading so the ViewModel sees the permission during the load.
        viewModel.setPermissionGranted(true);
        viewModel.loadApps();
        loadBannerAd(binding.contentLayout);
    }

    public void loadBannerAd(final ViewGroup container) {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.setPosId("banner_list");
        adBuilder.setSize(new int[]{ConvertUtils.px2dp(ScreenUtils.getScreenWidth()), 0});
        adBuilder.setActivity(this);
        adBuilder.setContainer(container);
        AdRequest adConfig = adBuilder.build();
        bannerAd = new AdView(adConfig);
        bannerAd.setAdListener(new AdViewListener() {
            @Override
            public void onAdLoaded(View adView) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClose() {
            }

            // On error the container is emptied and hidden so no blank banner space remains. The
            // other callbacks do nothing.
            @Override
            public void onAdFailed(AdError error) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
        bannerAd.load();
    }

    public final void setupBanner() {
        // From API 26 the usage permission is requested first and loading waits for
        // onPermissionReady. Older versions load straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestUsagePermission(R.string.spinner_tools_app_manager);
        } else {
            viewModel.loadApps();
            loadBannerAd(binding.contentLayout);
        }
    }

    public BroadcastReceiver packageRemovedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores other actions and intents without data. The package name is the URI's
            // scheme-specific part: "package:com.example.app" gives "com.example.app".
            if (context == null || intent == null || !Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                return;
            }
            if (intent.getData() == null) return;
            String pkg = intent.getData().getSchemeSpecificPart();
            AppManagerListFragment[] fragments = AppManagerActivity.this.fragments;
            for (AppManagerListFragment fragment : fragments) {
                fragment.removeApp(pkg);
            }
        }
    };

    public final void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter matches none
        // of them.
        filter.addDataScheme("package");
        registerReceiver(packageRemovedReceiver, filter);
    }

    /**
     * Runs on every list emission. It reads three tab titles, so the string array needs at least
     * three entries. Fragment i gets tab index i.
     */
    public final void setupTabs(List<AppBean> appBeanList) {
        AppPagerAdapter pagerAdapter = new AppPagerAdapter(getSupportFragmentManager(), fragments);

        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabSegment.setHasIndicator(true);

        String[] tabStrArr = getResources().getStringArray(R.array.app_manager_tab);
        binding.tabSegment.reset();
        binding.tabSegment.addTab(new QMUITabSegment.Tab(tabStrArr[0]));
        binding.tabSegment.addTab(new QMUITabSegment.Tab(tabStrArr[1]));
        binding.tabSegment.addTab(new QMUITabSegment.Tab(tabStrArr[2]));
        binding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(this, R.color.white_10));
        binding.tabSegment.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.status_text_color));

        binding.tabSegment.setMode(1);
        binding.tabSegment.setupWithViewPager(binding.viewPager, false);

        for (int i = 0; i < fragments.length; i++) {
            fragments[i].refreshList(i, appBeanList);
        }
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.spinner_tools_app_manager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public final void observeAppList() {
        viewModel.getAppList().observe(this, this::setupTabs);
    }

    public final void observeSelectedApp() {
        viewModel.getUpdatedApp().observe(this, this::notifySelectedApp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.app_manager_activity);
        setupToolbar();
        // ViewModelProviders.of(this) keeps the same ViewModel across configuration changes. It
        // must exist before setupBanner, which may call loadApps.
        viewModel = ViewModelProviders.of(this).get(AppManagerViewModel.class);
        binding.setViewModel(viewModel);
        setupBanner();
        observeAppList();
        observeSelectedApp();

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerPackageReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public class AppPagerAdapter extends WeakFragmentPagerAdapter {

        public AppManagerListFragment[] fragments;

        public AppPagerAdapter(FragmentManager fm, AppManagerListFragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 return null.
            AppManagerListFragment fragment = null;
            switch (position) {
                case 0:
                case 1:
                case 2:
                    fragment = fragments[position];
                    registerFragment(fragment);
            }

            return fragment;
        }
    }

    public void notifySelectedApp(AppBean app) {
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].updateAppSize(app);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is assigned at declaration, so it is unregistered before super.onDestroy.
        if (packageRemovedReceiver != null) {
            unregisterReceiver(packageRemovedReceiver);
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
