package app.lib.reward.ad;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lib.ads.core.format.AdView;
import lib.ads.core.listener.feed.AdViewListener;
import lib.ads.core.model.AdError;
import lib.ads.core.model.AdRequest;

/**
 * Loads one native ad at a time, as wide as the screen and the given height, and hands its view to the caller;
 * a failed load or a closed ad is reported too. releaseAd destroys the ad.
 */
public class SizeCalculator {
    private AdView adView;

    public void load(Activity activity, int heightPx, String adPosition, Function1<View, Unit> onLoaded,
                     Function0<Unit> onFailed, Function0<Unit> onClosed) {
        releaseAd();
        AdRequest request = new AdRequest.Builder()
                .setActivity(activity)
                .setPosId(adPosition)
                .setSize(new int[]{ScreenUtils.getScreenWidth(), heightPx})
                .build();
        adView = new AdView(request);
        adView.setAdListener(new AdViewListener() {
            @Override
            public void onAdLoaded(View view) {
                onLoaded.invoke(view);
            }

            @Override
            public void onAdFailed(AdError error) {
                onFailed.invoke();
            }

            @Override
            public void onAdClose() {
                onClosed.invoke();
            }
        });
        adView.load();
    }

    public void releaseAd() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
