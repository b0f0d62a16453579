/*
 * A full-screen activity shown above the lock screen for the charging scene. onCreate sets the
 * window flags before super.onCreate, finds the battery and center views, and wires the top button
 * to a settings popup. When started with a position id, it also loads one ad into the card
 * container. newIntent adds NEW_TASK so a caller that is not an activity can start it, and stores
 * the id under "arg_posid". A system-UI listener hides the bars again whenever they reappear, and
 * onDestroy releases the ad.
 */
package com.android.scene.charge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.scene.R;
import com.android.scene.charge.view.MainCenterView;
import com.android.scene.charge.view.TopBatteryView;

import lib.ads.core.listener.feed.AdViewListener;
import lib.ads.core.model.AdError;
import lib.ads.core.model.AdRequest;
import lib.ads.core.format.AdView;
import com.blankj.utilcode.util.ScreenUtils;
import lib.common.scene.charge.BackKeyListener;

/**
 * 充电界面
 */
public class ChargingActivity extends AppCompatActivity {
    public ConstraintLayout rootLayout;
    public CardView adContainer;
    public TopBatteryView batteryView;
    public MainCenterView centerView;
    public ImageView settingButton;
    public PopupWindow settingPopup;
    public String posId;
    public AdView adManager;

    public ChargingActivity() {
    }

    public static Intent newIntent(Context context, String posId) {
        Intent intent = new Intent(context, ChargingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("arg_posid", posId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and bar hiding are applied before super.onCreate and setContentView, so the
        // first layout already runs full-screen over the keyguard.
        setupWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_scene);
        initViews();
        new BackKeyListener(rootLayout).setOnBack(this::closeScene);
        // Without the extra, no ad is requested, but the charging views still show.
        if (!getIntent().hasExtra("arg_posid")) {
            return;
        }
        posId = getIntent().getStringExtra("arg_posid");
        loadAd(posId);
    }

    private void closeScene() {
        finish();
    }

    @Override
    public void onDestroy() {
        // adManager stays null when no ad was requested, so the check is needed.
        if (adManager != null) {
            adManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * 隐藏状态栏和底部虚拟按键
     */
    public final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public final void initViews() {
        rootLayout = findViewById(R.id.clRoot);
        batteryView = findViewById(R.id.charge_main_battery);
        centerView = findViewById(R.id.charge_main_center);
        settingButton = findViewById(R.id.charge_top_setting);
        adContainer = findViewById(R.id.cvAdContainer);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingPopup(v);
            }
        });
        initChargeView();
    }

    public final void setupWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED         //直接显示在锁屏之上
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);//允许activity位于keyguard之上
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi();
        // Any visibility change, such as the user swiping the bars in, immediately reapplies the
        // immersive flags.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                visibility -> onSystemUiChanged(visibility));
    }

    private void onSystemUiChanged(int visibility) {
        hideSystemUi();
    }

    public void loadAd(String posId) {
        // A null or empty id requests nothing, and adManager stays null.
        if (TextUtils.isEmpty(posId)) {
            return;
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.setActivity(ChargingActivity.this);
        // The width is the screen width minus 38 px and the height is 0; for example, a 1080 px
        // screen gives 1042.
        requestBuilder.setSize(new int[]{ScreenUtils.getScreenWidth() - 38, 0});
        requestBuilder.setPosId(posId);
        AdRequest request = requestBuilder.build();
        adManager = new AdView(request);
        adManager.setAdListener(new AdViewListener() {

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdFailed(AdError error) {
                super.onAdFailed(error);
            }

            @Override
            public void onAdLoaded(View adView) {
                // The container is cleared first, so a repeated load replaces the ad instead of
                // stacking a second one.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void onAdClose() {
                // Closing the ad empties the card, leaving the rest of the screen unchanged.
                adContainer.removeAllViews();
            }
        });
        adManager.load();
    }

    public final void initChargeView() {
        centerView.setScrollChanged(0);
        batteryView.setScrollChanged(0);
        batteryView.setLessTimeShow(true);
        batteryView.applyLayout();
    }

    public final void showSettingPopup(View v) {
        // 用于PopupWindow的View
        View contentView = LayoutInflater.from(ChargingActivity.this).inflate(R.layout.setting_pop, null, false);
        // 设置按钮的点击事件
        Button check = contentView.findViewById(R.id.chargescreen_button_setting2);
        // Each tap on the setting button inflates a new popup and replaces the settingPopup
        // reference, so this click dismisses the latest one.
        check.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The popup is dismissed before the settings screen opens, so it is not still
                // showing on return.
                if (settingPopup != null && settingPopup.isShowing()) {
                    // 隐藏窗口
                    settingPopup.dismiss();
                }
                Intent intent = new Intent(ChargingActivity.this, ChargingSettingActivity.class);
                startActivity(intent);
            }
        });
        // 创建PopupWindow对象，指定宽度和高度
        settingPopup = new android.widget.PopupWindow(contentView, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, true);
        settingPopup.setTouchable(true);
        // A fully transparent background, so only the inflated layout is visible around the
        // button.
        settingPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Anchored below the setting button that was tapped.
        settingPopup.showAsDropDown(v);
    }
}
