/*
 * Shows the charging screen's center time and date text in three inflated variants: a main layout
 * while plugged in, a "dispower" layout while unplugged, and a "topmove" layout once the screen
 * has scrolled. While attached, a receiver handles battery, power and minute-tick broadcasts.
 * Battery changes become a clamped percent handed to ChargeManager, and each handled broadcast
 * then re-reads charge info to pick the main or dispower layout. Scroll progress updates the
 * stored scale and offset values and the lunarShown flag, which picks short or full date text and
 * whether the topmove layout shows.
 */
package com.android.scene.charge.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.scene.R;
import com.android.scene.charge.ChargeUtils;

import lib.base.charge.core.ChargeInfo;
import lib.base.charge.core.ChargeManager;
import lib.base.charge.core.DateTextProvider;
import com.blankj.utilcode.util.ScreenUtils;

public class MainCenterView extends RelativeLayout implements View.OnClickListener{
	public Context context;

	public TextView lunarText, timeText,
			lunarDispowerText, timeDispowerText,
			lunarTopmoveText;

	public View lunarExt, lunarExtDispower, lunarExtTopmove;

	// lunarExtLeftTopmove is never bound to a view
	public TextView lunarExtLeft, lunarExtLeftTopmove, lunarExtLeftDispower;

	public RelativeLayout dispowerLayout, mainCenterLayout, topmoveLayout;

	/**
	 * Last computed scale and pixel offsets for the time and date text, all starting at 0; each
	 * scroll step uses them as the starting values of its next ScaleAnimation and
	 * TranslateAnimation.
	 */
	public float timeX, timeY, timeScale, lunarX, lunarY, lunarScale;

	/**
	 * Set by applyLunarScroll: true from progress 0.1 upward, false below it.
	 */
	public boolean lunarShown = false;

	public MainCenterReceiver receiver = new MainCenterReceiver();

	public MainCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public final void initViews() {
		LayoutInflater.from(this.context).inflate(R.layout.charge_main_center_view, this);

		mainCenterLayout = findViewById(R.id.main_center_re);
		topmoveLayout = findViewById(R.id.main_center_topmove);
		dispowerLayout = findViewById(R.id.main_center_re_dispower);
		lunarText = findViewById(R.id.charge_center_lunar);
		lunarDispowerText = findViewById(R.id.charge_center_lunar_dispower);
		lunarTopmoveText = findViewById(R.id.charge_center_lunar_topmove);
		timeText = findViewById(R.id.charge_center_time);
		timeDispowerText = findViewById(R.id.charge_center_time_dispower);
		TextView timeTopmoveText = findViewById(R.id.charge_center_time_topmove);
		lunarExt = findViewById(R.id.charge_center_lunar_ext);
		lunarExtDispower = findViewById(R.id.charge_center_lunar_ext_dispower);
		lunarExtTopmove = findViewById(R.id.charge_center_lunar_ext_topmove);
		lunarExtLeft = findViewById(R.id.charge_center_lunar_extl);
		lunarExtLeftDispower = findViewById(R.id.charge_center_lunar_extl_dispower);
		TextView lunarExtRight = findViewById(R.id.charge_center_lunar_extr);
		TextView lunarExtRightDispower = findViewById(R.id.charge_center_lunar_extr_dispower);

		// Runs after all lookups because it reads the ext views' visibility; lunarShown is still
		// false here, so the text is full unless the screen is 480 pixels wide or less.
		updateLunarText();

		lunarText.setOnClickListener(this);
		timeText.setOnClickListener(this);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
		intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		intentFilter.addAction(Intent.ACTION_TIME_TICK);
		// Registered in code because ACTION_TIME_TICK and ACTION_BATTERY_CHANGED reach only
		// dynamically registered receivers; the sticky battery intent is delivered at once, so a
		// layout is chosen on attach.
		getContext().registerReceiver(receiver, intentFilter);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(receiver);

	}

	/**
	 * Order matters: applyLunarScroll sets lunarShown, which applyLayoutVisibility reads, and only
	 * applyLayoutVisibility makes visible again the texts that both apply methods hide.
	 */
	public void setScrollChanged(float scrollProgress) {
		hideLunarExt();
		applyTimeScroll(scrollProgress);
		applyLunarScroll(scrollProgress);
		applyLayoutVisibility();
	}

	public final void applyTimeScroll(float scrollProgress) {
		float sOffsetY = scrollProgress;

		if (sOffsetY > 1) {
			sOffsetY = 1;
		} else if (sOffsetY < 0) {
			sOffsetY = 0;
		}

		// Progress is clamped to 0..1 and the scale shrinks linearly to a floor of 0.4; progress
		// 0.5 gives scale 0.5, x 9dp and y -41.5dp, and progress 1 gives scale 0.4, x 18dp and y
		// -83dp.
		float scale = 1 - sOffsetY;
		if (scale < 0.4f || sOffsetY > 0.9f) {
			scale = 0.4f;
		}
		float x = ChargeUtils.dpToPx(getContext(), 18) * sOffsetY;
		float y = ChargeUtils.dpToPx(getContext(), 83) * sOffsetY * -1;

		AnimationSet as = new AnimationSet(true);
		as.setDuration(0);
		as.setFillAfter(true);
		Animation aScale = new ScaleAnimation(timeScale, scale, timeScale, scale, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
		as.addAnimation(aScale);
		TranslateAnimation mHiddenAction = new TranslateAnimation(timeX, x, timeY, y);
		as.addAnimation(mHiddenAction);

		timeText.setVisibility(View.GONE);
		timeDispowerText.setVisibility(View.GONE);

		timeX = x;
		timeY = y;
		timeScale = scale;
	}

	public final void applyLunarScroll(float scrollProgress) {
		float sOffsetY = scrollProgress;

		if (sOffsetY > 1) {
			sOffsetY = 1;
		} else if (sOffsetY < 0) {
			sOffsetY = 0;
		}

		// Same clamping as the time text but with a floor of 0.8, so any progress above 0.2 yields
		// 0.8; progress 0.5 gives x 35dp and y -68dp.
		float scale = 1 - sOffsetY;

		if (scale < 0.8f || sOffsetY > 0.9f) {
			scale = 0.8f;
		}

		float x = ChargeUtils.dpToPx(getContext(), 70) * sOffsetY;
		float y = ChargeUtils.dpToPx(getContext(), 136) * sOffsetY * -1;

		AnimationSet as = new AnimationSet(true);
		as.setDuration(0);
		as.setFillAfter(true);
		Animation aScale = new ScaleAnimation(lunarScale, scale, lunarScale, scale, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
		as.addAnimation(aScale);
		TranslateAnimation mHiddenAction = new TranslateAnimation(lunarX, x, lunarY, y);
		as.addAnimation(mHiddenAction);

		lunarText.setVisibility(View.GONE);
		lunarDispowerText.setVisibility(View.GONE);

		lunarX = x;
		lunarY = y;
		lunarScale = scale;

		// Below 0.1 the date counts as unmoved and gets the full text; from 0.1 up it gets the
		// short text.
		if (sOffsetY < 0.1f) {
			lunarShown = false;
			lunarText.setText(DateTextProvider.getFullText());
			lunarDispowerText.setText(DateTextProvider.getFullText());
		} else {
			lunarShown = true;
			lunarText.setText(DateTextProvider.getShortText());
			lunarDispowerText.setText(DateTextProvider.getShortText());
		}
	}

	public void showDispowerLayout(){
		dispowerLayout.setVisibility(View.VISIBLE);
		mainCenterLayout.setVisibility(View.GONE);
	}

	public void showMainLayout(){
		dispowerLayout.setVisibility(View.GONE);
		mainCenterLayout.setVisibility(View.VISIBLE);
	}

	public void hideLunarExt() {
		lunarExt.setVisibility(View.GONE);
		lunarExtDispower.setVisibility(View.GONE);
		lunarExtTopmove.setVisibility(View.GONE);
	}

	/**
	 * Each variant is handled alike when its text and ext views exist: with the ext view visible,
	 * the short text goes in the text view and the ext text in its left view; otherwise the short
	 * text is used when lunarShown is set or the screen is at most 480 pixels wide, else the full
	 * text.
	 */
	public void updateLunarText() {
		if (lunarText != null && lunarExt != null) {
			if (lunarExt.getVisibility() == View.VISIBLE) {
				lunarText.setText(DateTextProvider.getShortText());
				if (lunarExtLeft != null) {
					lunarExtLeft.setText(DateTextProvider.getExtText());
				}
			} else {
				if (lunarShown || ScreenUtils.getScreenWidth() <= 480) {
					lunarText.setText(DateTextProvider.getShortText());
				} else {
					lunarText.setText(DateTextProvider.getFullText());
				}
			}
		}

		if (lunarDispowerText != null && lunarExtDispower != null) {
			if (lunarExtDispower.getVisibility() == View.VISIBLE) {
				lunarDispowerText.setText(DateTextProvider.getShortText());
				if (lunarExtLeftDispower != null) {
					lunarExtLeftDispower.setText(DateTextProvider.getExtText());
				}
			} else {
				if (lunarShown || ScreenUtils.getScreenWidth() <= 480) {
					lunarDispowerText.setText(DateTextProvider.getShortText());
				} else {
					lunarDispowerText.setText(DateTextProvider.getFullText());
				}
			}
		}

		if (lunarTopmoveText != null && lunarExtTopmove != null) {
			if (lunarExtTopmove.getVisibility() == View.VISIBLE) {
				lunarTopmoveText.setText(DateTextProvider.getShortText());
				if (lunarExtLeftTopmove != null) {
					lunarExtLeftTopmove.setText(DateTextProvider.getExtText());
				}
			} else {
				// Unlike the other two variants, topmove only ever receives the full text here;
				// otherwise its text is left as it was.
				if (!lunarShown && ScreenUtils.getScreenWidth() > 480) {
					lunarTopmoveText.setText(DateTextProvider.getFullText());
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}

	/**
	 * When lunarShown is true, the texts stay hidden and only the topmove layout is shown; when
	 * false, the four texts reappear and the topmove layout is hidden.
	 */
	public final void applyLayoutVisibility(){
		if(isLunarShown()){
			topmoveLayout.setVisibility(VISIBLE);
		}else{
			timeText.setVisibility(VISIBLE);
			lunarText.setVisibility(VISIBLE);
			timeDispowerText.setVisibility(VISIBLE);
			lunarDispowerText.setVisibility(VISIBLE);
			topmoveLayout.setVisibility(GONE);
		}
	}

	public final void reportBattery(Intent intent) {
		try {
			// Missing extras read as 0; the percent is level*100/scale, with a scale of 0 or less
			// replaced by 1, then clamped to 0..100. For example, level 45 of scale 50 gives 90,
			// and level 45 with scale 0 gives 4500, clamped to 100.
			int level = intent.getIntExtra("level", 0);
			int scale = intent.getIntExtra("scale", 0);
			int plugged = intent.getIntExtra("plugged", 0);
			ChargeInfo chargeInfo = new ChargeInfo();
			chargeInfo.level = (level * 100) / (scale > 0 ? scale : 1);
			if (chargeInfo.level > 100) {
				chargeInfo.level = 100;
			}
			if (chargeInfo.level < 0) {
				chargeInfo.level = 0;
			}
			chargeInfo.plugged = plugged;
			// The returned info replaces the local one, so the saved and recorded level is the
			// returned one; any Throwable here is ignored.
			chargeInfo = ChargeManager.syncChargeInfo(chargeInfo);
			ChargeManager.saveLevel(chargeInfo.level);
			ChargeManager.recordChargeInfo(chargeInfo, 0);
		} catch (Throwable thr) {
		}
	}

	public final void updatePowerState(){
		// Shows the main layout when the returned plugged value is nonzero and the dispower layout
		// when it is 0.
		ChargeInfo chargeInfo = ChargeManager.syncChargeInfo(null);
		boolean showMain = chargeInfo.plugged != 0;
		if(showMain){
			showMainLayout();
		}else{
			showDispowerLayout();
		}
	}

	public Context getmContext() {
		return context;
	}

	public class MainCenterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null){
				return;
			}
			String action = intent.getAction();
			switch (action) {
				case Intent.ACTION_BATTERY_CHANGED:
					// Reports the new level and plug state before updatePowerState reads charge
					// info back.
					reportBattery(intent);
					updatePowerState();
					break;
				case Intent.ACTION_TIME_TICK:
					updatePowerState();
					break;
				case Intent.ACTION_POWER_CONNECTED:
					updatePowerState();
					break;
				case Intent.ACTION_POWER_DISCONNECTED:
					updatePowerState();
					break;
			}
		}
	}

	public boolean isLunarShown(){
		return lunarShown;
	}
}
