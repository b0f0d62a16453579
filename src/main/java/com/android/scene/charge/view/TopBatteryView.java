/*
 * Shows the battery percent and charging status at the top of the charging screen, switching
 * between a plugged container and an unplugged "dispower" container. On inflation it reads the
 * capacity from BatteryManager. While attached, a receiver passes battery changes to ChargeManager
 * through updateBatteryFromIntent and then calls updateState. updateState reads the charge info
 * back to set the container, flash icon, remaining-time text and level-dependent icons and colors.
 * The hideState, frozen and lessTimeEnabled flags gate parts of updateState, and setScrollChanged
 * fades the block out as the screen scrolls.
 */
package com.android.scene.charge.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.scene.R;

import lib.base.charge.core.ChargeInfo;
import lib.base.charge.core.ChargeManager;
import lib.common.core.util.DensityUtils;

public class TopBatteryView extends RelativeLayout implements View.OnClickListener {
    public BatteryInnerHorView batteryView, dispowerBatteryView;
    public TextSwitcher lessTimeSwitcher;
    // percentValue is never bound to a view
    public TextView percentText, percentValue, dispowerPercentText,
            leftText, midText, rightText;
    public RelativeLayout stateLayout;

    public RelativeLayout containerLayout, dispowerContainer;
    public ImageView flashIcon;
    public ImageView midIcon;
    public ImageView rightIcon,rightSignIcon;

    /**
     * ARGB values: normalColor is opaque light grey and highlightColor is white at alpha 0x77,
     * about 47 percent; updateState assigns them to the state texts by level band.
     */
    public int normalColor = 0xffdedede;
    public int highlightColor = 0x77ffffff;

    /**
     * When true, updateState keeps the state layout hidden, uses inner offsets of 5 instead of 25
     * and leaves the remaining-time switcher untouched; applyLayout clears it.
     */
    public boolean hideState;
    /**
     * When true, updateState returns right after setting the container, flash icon and offsets.
     */
    public boolean frozen;
    /**
     * Set through setLessTimeShow; while false, updateState hides the remaining-time switcher and
     * returns before the level section.
     */
    public boolean lessTimeEnabled = true;

    public TopBatteryReceiver receiver = new TopBatteryReceiver();

    public TopBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
        }
    };

    public final void initViews() {
        inflate(getContext(), R.layout.charge_top_battery, this);
        containerLayout = findViewById(R.id.top_battery_container);
        dispowerContainer = findViewById(R.id.top_battery_container_dispower);
        batteryView = findViewById(R.id.charge_top_battery);
        dispowerBatteryView = findViewById(R.id.charge_top_battery_dispower);
        flashIcon = findViewById(R.id.charge_top_battery_flash);
        percentText = findViewById(R.id.charge_top_battery_percent);
        dispowerPercentText = findViewById(R.id.charge_top_battery_percent_dispower);
        // BATTERY_PROPERTY_CAPACITY needs API 21; reading it here shows a percent before the first
        // battery broadcast, and any failure leaves the views as inflated.
        if(Build.VERSION.SDK_INT >= 21){
            try{
                BatteryManager batteryManager = (BatteryManager)getContext().getSystemService(Context.BATTERY_SERVICE);
                if(batteryManager != null){
                    int percent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                    updatePercent(percent);

                }
            }catch (Exception e){

            }
        }

        lessTimeSwitcher = findViewById(R.id.top_battery_anim_tips);
        // The TextSwitcher needs this factory to build its child TextViews before updateState
        // calls setCurrentText; each child is single-line, 14sp, white at alpha 0x99 and
        // ellipsized at the end.
        lessTimeSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setSingleLine();
                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#99FFFFFF"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                return textView;
            }
        });


        stateLayout = findViewById(R.id.top_battery_state);
        ImageView leftIcon = findViewById(R.id.battery_fuhao_left);
        midIcon = findViewById(R.id.battery_mid_icon);
        midText = findViewById(R.id.battery_mid_text);
        rightSignIcon = findViewById(R.id.battery_fuhao_right);
        rightIcon = findViewById(R.id.battery_right_icon);
        rightText = findViewById(R.id.battery_right_text);
        leftText = findViewById(R.id.battery_left_text);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        getContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
        // Pairs with the registration on attach and also drops any pending handler messages.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        ChargeManager.handleClick();
    }

    private String getLessTime() {
        ChargeInfo chargeInfo = ChargeManager.syncChargeInfo(null);
        String lessTime = ChargeManager.getRemainingTimeText(chargeInfo, ChargeManager.getChargeSpeed(), 0);
        // A result of "--" is mapped to an empty string; any other text is returned unchanged.
        if (!"--".equals(lessTime)) {
            return lessTime;
        }
        return "";
    }

    public void setScrollChanged(float scrollProgress) {
        setTopBatterShow(scrollProgress);
        // Alpha falls as 1 - 3p: progress 0 gives 1, 0.2 gives 0.4 and one third gives 0, so these
        // views fade out over the first third of the scroll.
        lessTimeSwitcher.setAlpha(1 - scrollProgress * 3);
        stateLayout.setAlpha(1 - scrollProgress * 3);
    }

    public void setTopBatterShow(float scrollprogress) {
        containerLayout.setAlpha(1 - scrollprogress * 3);
        dispowerContainer.setAlpha(1 - scrollprogress * 3);
    }

    public void setLessTimeShow(boolean lessTimeShow) {
            this.lessTimeEnabled = lessTimeShow;
            // Passes the same flag to updateState, so false hides the switcher at once unless
            // hideState is set.
            updateState(lessTimeShow);

    }

    public final void updateBatteryFromIntent(Intent intent) {
        try {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);
            int plugged = intent.getIntExtra("plugged", 0);
            ChargeInfo chargeInfo = new ChargeInfo();
            // updatePercent gets the unclamped value and clamps it itself; integer division
            // truncates, so level 2 of scale 3 gives 66, and missing extras read as 0.
            updatePercent((level * 100) / (scale > 0 ? scale : 1));
            chargeInfo.level = (level * 100) / (scale > 0 ? scale : 1);
            if (chargeInfo.level > 100) {
                chargeInfo.level = 100;
            }
            if (chargeInfo.level < 0) {
                chargeInfo.level = 0;
            }
            chargeInfo.plugged = plugged;
            // The returned info replaces the local one before its level is saved and recorded; any
            // Throwable here is ignored.
            chargeInfo = ChargeManager.syncChargeInfo(chargeInfo);
            ChargeManager.saveLevel(chargeInfo.level);
            ChargeManager.recordChargeInfo(chargeInfo, 0);
        } catch (Throwable thr) {

        }
    }

    public static int identity(int value) {
        return value;
    }

    public class TopBatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_BATTERY_CHANGED:
                    // Hands the new level and plug state to ChargeManager before updateState reads
                    // the info back.
                    updateBatteryFromIntent(intent);
                    updateState(true);
                    break;
                case Intent.ACTION_TIME_TICK:
                    ChargeInfo chargeInfo = ChargeManager.syncChargeInfo(null);
                    // Records the current info on each minute tick before refreshing.
                    ChargeManager.recordChargeInfo(chargeInfo, 0);
                    updateState(true);
                    break;
                case Intent.ACTION_POWER_CONNECTED:
                    if (flashIcon != null) {
                        // Changes the flash icon at once; updateState then sets it again from the
                        // plugged value it reads.
                        flashIcon.setVisibility(View.VISIBLE);
                    }
                    identity(0);
                    updateState(true);
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    if (flashIcon != null) {
                        flashIcon.setVisibility(View.GONE);
                    }
                    // false makes updateState hide the remaining-time switcher and return before
                    // the level section.
                    updateState(false);
                    break;
            }
        }
    }

    public final void updateState(boolean isResh) {
        ChargeInfo chargeInfo = ChargeManager.syncChargeInfo(null);
        // The container, flash icon, state layout and offsets are set before the frozen check, so
        // they update even while frozen; when unplugged, the state layout is hidden and the
        // offsets are 5.
        if(chargeInfo.plugged != 0){
            stateLayout.setVisibility(hideState ? View.GONE : View.VISIBLE);
            flashIcon.setVisibility(View.VISIBLE);
            showContainer();
            batteryView.setInnerOffsets(hideState ? 5 : 25, hideState ? 5 : 25);
        }else{
            flashIcon.setVisibility(View.GONE);
            stateLayout.setVisibility(View.GONE);
            showDispowerContainer();
            batteryView.setInnerOffsets(5, 5);
        }

        if (frozen) {
            return;
        }

        if (lessTimeSwitcher != null) {
            if (!hideState) {
                // The remaining-time text is refreshed only when isResh and lessTimeEnabled are
                // both true; a "--" result hides the switcher and the flash icon, and otherwise
                // the method hides the switcher and returns early.
                if (isResh && lessTimeEnabled) {
                    String lessTime = ChargeManager.getRemainingTimeText(chargeInfo, ChargeManager.getChargeSpeed(), 0);
                    if (!"--".equals(lessTime)) {
                        lessTimeSwitcher.setCurrentText(lessTime);
                        if (lessTimeSwitcher.getVisibility() != View.VISIBLE) {
                            lessTimeSwitcher.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lessTimeSwitcher.setVisibility(View.GONE);
                        flashIcon.setVisibility(View.GONE);
                    }
                } else {
                    lessTimeSwitcher.setVisibility(View.GONE);
                    return;
                }
            }
        }

        // Runs only while the state layout is visible. Levels 81 to 99 disable the mid icon and
        // highlight only the right text, with highlight part 0 from 95 up (e.g. 97) and 1 below
        // (e.g. 90). Levels of 100 or more disable both icons and use part 0. Levels of 80 or less
        // enable both and use part 1.
        if(stateLayout != null && stateLayout.getVisibility() == VISIBLE){
            if (chargeInfo.level > 80 && chargeInfo.level < 100) {
                midIcon.setImageResource(R.drawable.battery_mid_disable);
                rightIcon.setImageResource(R.drawable.battery_right_able);
                midText.setTextColor(normalColor);
                rightText.setTextColor(highlightColor);
                leftText.setTextColor(normalColor);
                rightSignIcon.setImageResource(R.drawable.battery_fuhao_able);
                if(chargeInfo.level >= 95){
                    batteryView.setHighlightPart(0);
                }else{

                    batteryView.setHighlightPart(1);
                }
            }else if(chargeInfo.level >= 100){
                midIcon.setImageResource(R.drawable.battery_mid_disable);
                rightIcon.setImageResource(R.drawable.battery_right_disable);
                rightSignIcon.setImageResource(R.drawable.battery_fuhao_disable);
                midText.setTextColor(normalColor);
                rightText.setTextColor(normalColor);
                leftText.setTextColor(normalColor);
                batteryView.setHighlightPart(0);

            }else if (chargeInfo.level <= 80){
                midIcon.setImageResource(R.drawable.battery_mid_able);
                rightIcon.setImageResource(R.drawable.battery_right_able);
                midText.setTextColor(highlightColor);
                rightText.setTextColor(highlightColor);
                leftText.setTextColor(normalColor);
                rightSignIcon.setImageResource(R.drawable.battery_fuhao_able);
                batteryView.setHighlightPart(1);
            }
        }
    }

    public void showDispowerContainer(){
        containerLayout.setVisibility(GONE);
        dispowerContainer.setVisibility(VISIBLE);
    }

    public void showContainer(){
        containerLayout.setVisibility(VISIBLE);
        dispowerContainer.setVisibility(GONE);
    }

    /**
     * Clears hideState and refreshes first, then centers the container horizontally with a 103dp
     * left and 115dp top margin, sizes it 154 by 64 dp and sets the percent text to 24sp.
     */
    public void applyLayout(){
        hideState = false;
        updateState(true);
        LayoutParams lp = (LayoutParams) containerLayout.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.leftMargin = DensityUtils.dp2px(103);
        lp.topMargin =  DensityUtils.dp2px(115);
        lp.height = DensityUtils.dp2px(64);
        lp.width = DensityUtils.dp2px(154);
        containerLayout.setLayoutParams(lp);
        percentText.setTextSize(24);
    }

    /**
     * Clamps to 0..100, so 120 becomes 100 and -5 becomes 0, then writes the value to each battery
     * view and text field that is not null.
     */
    public final void updatePercent(int percent){
        if(percent > 100){
            percent = 100;
        }else if(percent < 0){
            percent = 0;
        }
        if(batteryView != null){
            batteryView.setLevel(percent);
        }
        if(dispowerBatteryView != null){
            dispowerBatteryView.setLevel(percent);
        }
        if(percentValue != null){
            percentValue.setText(percent+"");
        }
        if(percentText != null){
            percentText.setText(percent + "%");
        }
        if(dispowerPercentText != null){
            dispowerPercentText.setText(percent + "%");
        }
    }
}
