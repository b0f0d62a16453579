package com.android.scene.clean;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import lib.ads.core.format.AdView;
import lib.ads.core.model.AdRequest;
import lib.ads.core.listener.feed.AdViewListener;

public class LitreNativeDialog extends AppCompatDialog {

	public Activity hostActivity;
	public AdView nativeAd;

	public LitreNativeDialog(Context context) {
		super(context);
		bindActivity(context);
	}

	public final void bindActivity(Context context) {
		if (context instanceof Activity) {
			hostActivity = (Activity) context;
		}
	}

	public void loadAd(String posId, final ViewGroup adContainer) {
		if (nativeAd != null) {
			return;
		}
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.setContext(hostActivity);
		builder.setSize(new int[]{300, 0});
		builder.setPosId(posId);
		AdRequest request = builder.build();
		nativeAd = new AdView(request);
		nativeAd.setAdListener(new AdViewListener() {
			@Override
			public void onAdLoaded(View adView) {
				Log.d("LitreNativeDialog", "onAdReady");
				if (adView == null) {
					return;
				}
				adContainer.removeAllViews();
				adContainer.addView(adView);
				adContainer.setVisibility(View.VISIBLE);
			}


			@Override
			public void onAdClose() {
				Log.d("LitreNativeDialog", "onAdClose");
				adContainer.removeAllViews();
				adContainer.setVisibility(View.GONE);
			}
		});
		nativeAd.load();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
		super.onStop();
	}
}
