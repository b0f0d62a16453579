package lib.base.charge.core;

/**
 * One battery state: level in percent (0..100) and the EXTRA_PLUGGED value (0 on battery).
 */
public class ChargeInfo {
    public int level;
    public int plugged;

    public ChargeInfo() {
    }
}
