// Stand-in for the reward-video ad SDK (not served; shows no ad): only the members this app calls.
package app.ads.sdk.request;

import android.app.Activity;

/** What to load: the host activity, the ad position and the wanted sizes. */
public class AdRequest {
    private final Activity activity;
    private final String adPosition;
    private final int[] adSizes;

    private AdRequest(AdRequestBuilder builder) {
        this.activity = builder.activity;
        this.adPosition = builder.adPosition;
        this.adSizes = builder.adSizes;
    }

    public static class AdRequestBuilder {
        private Activity activity;
        private String adPosition;
        private int[] adSizes;

        public AdRequestBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AdRequestBuilder adPosition(String adPosition) {
            this.adPosition = adPosition;
            return this;
        }

        public AdRequestBuilder adSizes(int[] adSizes) {
            this.adSizes = adSizes;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
