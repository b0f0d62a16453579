package com.android.scene.clean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.scene.R;

import lib.ads.core.format.AdView;
import lib.ads.core.format.InterstitialAd;
import lib.ads.core.format.SplashAd;
import lib.ads.core.model.AdError;
import lib.ads.core.model.AdRequest;
import lib.ads.core.listener.interstitial.InterstitialAdListener;
import lib.ads.core.listener.feed.AdViewListener;
import lib.ads.core.listener.splash.SplashAdListener;
import com.blankj.utilcode.util.ScreenUtils;

public class InterstitialActivity extends AppCompatActivity {

	public String nativePosId;
	public String intersPosId;
	public String intersSize;
	public String splashPosId;

	public InterstitialAd intersAd;
	public SplashAd splashAd;
	public AdView feedAd;

	public Runnable pendingAction;

	public void finishActivity() {
		super.finish();
	}

	public void finishAfterAd() {
		tryShowInters();
	}

	public String getNativePosId() {
		return nativePosId;
	}

	public void onAdViewReady() {

	}

	public View getAdView() {
		return adView;
	}

	public void showInters(String posId, int[] size) {
		if (intersAd != null) {
			intersAd.destroy();
		}
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.setContext(this);
		builder.setPosId(posId);
		builder.setSize(size);
		AdRequest request = builder.build();
		intersAd = new InterstitialAd(request);
		intersAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onAdClosed() {
				finishActivity();
			}
		});
		intersAd.load();
	}

	public void loadFeedAd(String posId) {
		if (feedAd != null) {
			return;
		}

		AdRequest.Builder builder = new AdRequest.Builder();
		builder.setContext(this);
		builder.setSize(new int[]{300, 0});
		builder.setPosId(posId);
		AdRequest build = builder.build();
		feedAd = new AdView(build);
		feedAd.setAdListener(new AdViewListener() {
			@Override
			public void onAdLoaded(View adView) {
				if (adView == null) {
					return;
				}
				InterstitialActivity.this.adView = adView;
				onAdViewReady();
			}

			@Override
			public void onAdClose() {
				adView = null;
				onAdViewReady();
			}
		});
		feedAd.load();
	}

	public final void runPendingOrFinish() {
		if (pendingAction != null) {
			pendingAction.run();
		} else {
			finishAfterAd();
		}
	}

	public void loadSplashAd(String s) {
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.setContext(this);
		builder.setPosId(s);
		builder.setSize(new int[]{ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()});
		AdRequest adRequest = builder.build();
		splashAd = new SplashAd(adRequest);
		splashAd.setAdListener(new SplashAdListener() {


			private void showDecorView() {
				splashAd.show((ViewGroup) getWindow().getDecorView());
			}

			@Override
			public void onAdClick() {
				super.onAdClick();
				Log.d("SplashWithInters", "onAdClick: ");
			}

			@Override
			public void onAdShow() {
				super.onAdShow();
				Log.d("SplashWithInters", "onAdShow: ");
			}

			@Override
			public void onAdSkip() {
				super.onAdSkip();
				Log.d("SplashWithInters", "onAdSkip: ");
				finishAfterAd();
			}

			@Override
			public void onAdTimeOver() {
				Log.d("SplashWithInters", "onAdTimeOver: ");
				finishAfterAd();
			}

			@Override
			public void onShowError(String s) {
				Log.d("SplashWithInters", "onShowError: ");
				finishAfterAd();
			}

			@Override
			public void onTimeOut() {
				Log.d("SplashWithInters", "onTimeOut: ");
			}

			@Override
			public void onError(AdError adError) {
				super.onError(adError);
				Log.d("SplashWithInters", "onError: " + adError);
			}

			@Override
			public void onLoaded(View view) {
				super.onLoaded(view);
				Fragment fragment = splashAd.getFragment();
				View decorView = getWindow().getDecorView();
				Log.d("SplashWithInters", "onLoaded: " + view + ", " + fragment + ", decorView = " + decorView.getClass().getSimpleName() + ", decorViewId = " + decorView.getId());
				// The splash is shown later, when the activity is about to finish
				if (fragment != null) {
					View content = new FrameLayout(getApplicationContext());
					content.setId(android.R.id.content);
					pendingAction = () -> addFragment(content, fragment);
				} else {
					pendingAction = this::showDecorView;
				}
			}

			private void addFragment(View container, Fragment fragment) {
				getWindow().addContentView(container, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
			}
		});
		splashAd.load();

	}

	public int[] parseSize(String sizeStr, int[] arr) {
		if (sizeStr == null || arr == null) {
			throw new NullPointerException("size and arr must not be null");
		}
		if (arr.length < 2) {
			throw new IllegalArgumentException("arr length must greater than 1");
		}
		String[] pair = sizeStr.trim().split("x");
		if (pair.length >= 1) {
			arr[0] = Integer.parseInt(pair[0]);
		}
		if (pair.length >= 2) {
			arr[1] = Integer.parseInt(pair[1]);
		}
		return arr;
	}

	public void readIntentExtras() {
		Intent intent = getIntent();
		String nativePosId = intent.getStringExtra("extra::native_pos_id");
		if (TextUtils.isEmpty(nativePosId)) {
			nativePosId = getString(R.string.outsen_cpu_cooling_native_pos_id);
		}
		if (TextUtils.isEmpty(nativePosId)) {
			nativePosId = null;
		}

		String intersPosId = intent.getStringExtra("extra::inters_pos_id");
		if (TextUtils.isEmpty(intersPosId)) {
			intersPosId = getString(R.string.outsen_cpu_cooling_inters_pos_id);
		}
		if (TextUtils.isEmpty(intersPosId)) {
			intersPosId = null;
		}


		String intersSize = intent.getStringExtra("extra::inters_size");
		if (TextUtils.isEmpty(intersSize)) {
			intersSize = getString(R.string.outsen_cpu_cooling_inters_size);
		}
		if (TextUtils.isEmpty(intersSize)) {
			intersSize = null;
		}

		String posIdSplash = intent.getStringExtra("extra::splash_pos_id");
		if (TextUtils.isEmpty(posIdSplash)) {
			posIdSplash = getString(R.string.outsen_cpu_cooling_splash_pos_id);
		}
		if (TextUtils.isEmpty(posIdSplash)) {
			posIdSplash = null;
		}
		this.nativePosId = nativePosId;
		this.intersPosId = intersPosId;
		this.intersSize = intersSize;
		this.splashPosId = posIdSplash;
	}

	@Override
	public void finish() {
		runPendingOrFinish();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();

		if (!TextUtils.isEmpty(intersPosId)) {
			String posId = intersPosId;
			String size = intersSize;
			int[] arr = parseSize(size, new int[2]);
			showInters(posId, arr);
		}

		if (!TextUtils.isEmpty(splashPosId)) {
			loadSplashAd(splashPosId);
		}

		if (!TextUtils.isEmpty(nativePosId)) {
			loadFeedAd(nativePosId);
		}
	}

	@Override
	public void onBackPressed() {
		// Back presses are ignored
	}

	@Override
	public void onDestroy() {
		if (intersAd != null) {
			intersAd.destroy();
			intersAd = null;
		}
		if (splashAd != null) {
			splashAd = null;
		}
		if (feedAd != null) {
			feedAd.destroy();
			feedAd = null;
			if (adView != null && adView.getParent() != null) {
				((ViewGroup) adView.getParent()).removeView(adView);
			}
			adView = null;
		}
		super.onDestroy();
	}

	public final void tryShowInters() {
		if (intersAd != null && intersAd.isLoaded() && intersAd.isAvailable()) {
			intersAd.show(this);
		} else {
			finishActivity();
		}
	}

	public View adView;
}
