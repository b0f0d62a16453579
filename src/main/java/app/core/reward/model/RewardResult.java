package app.core.reward.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a task report: the new coin total (ocean) and silver.
 */
public class RewardResult {
    @SerializedName("ocean")
    private long ocean;
    @SerializedName("silver")
    private long silver;

    public long getOcean() {
        return ocean;
    }

    public long getSilver() {
        return silver;
    }
}
