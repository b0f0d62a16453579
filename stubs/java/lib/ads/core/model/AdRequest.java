// Stand-in for the native/interstitial/splash/banner ad SDK (not served; shows no ad): only the members this app calls.
package lib.ads.core.model;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/** What to load: context, position id, size and, for a banner, the container to fill. */
public class AdRequest {
    private final Context context;
    private final String posId;
    private final int[] size;
    private final ViewGroup container;

    private AdRequest(Builder builder) {
        this.context = builder.context;
        this.posId = builder.posId;
        this.size = builder.size;
        this.container = builder.container;
    }

    public static class Builder {
        private Context context;
        private String posId;
        private int[] size;
        private ViewGroup container;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.context = activity;
            return this;
        }

        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder setSize(int[] size) {
            this.size = size;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
