/*
 * Plain Gson-mapped balances; a key missing from the JSON leaves its value at 0, and the setters
 * let a caller update the balances after parsing.
 */
package app.core.reward.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's assets on the reward server: coins and silver.
 */
public class RewardInfo {
    @SerializedName("assets")
    private long assets;
    @SerializedName("silver")
    private long silver;

    public long getAssets() {
        return assets;
    }

    public void setAssets(long assets) {
        this.assets = assets;
    }

    public long getSilver() {
        return silver;
    }

    public void setSilver(long silver) {
        this.silver = silver;
    }
}
