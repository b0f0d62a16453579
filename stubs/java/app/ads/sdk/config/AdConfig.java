// Stand-in for the reward-video ad SDK (not served; shows no ad): only the members this app calls.
package app.ads.sdk.config;

public final class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /** The stand-in blocks nothing, so reward flows stay linked. */
    public boolean isBlocked() {
        return false;
    }
}
