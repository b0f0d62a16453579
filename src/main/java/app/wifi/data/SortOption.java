/*
 * Defines five fixed integer codes for channel widths, assigned once when the class loads and
 * readable either through the public fields or through matching getters.
 */
package app.wifi.data;

import wifi.util.WifiSupport;

public final class SortOption {
    /**
     * Codes rise with width: 20 MHz is 0, 40 MHz is 1, 80 MHz is 2, 160 MHz is 3 and the split
     * 80+80 MHz mode is 4.
     */
    public static final int CHANNEL_WIDTH_20MHZ;
    public static final int CHANNEL_WIDTH_40MHZ;
    public static final int CHANNEL_WIDTH_80MHZ;
    public static final int CHANNEL_WIDTH_160MHZ;
    public static final int CHANNEL_WIDTH_80MHZ_PLUS_80MHZ;

    // The support check runs before each value is set; its result is not used.
    static {
        WifiSupport.isSupported();
        CHANNEL_WIDTH_20MHZ = 0;
        WifiSupport.isSupported();
        CHANNEL_WIDTH_40MHZ = 1;
        WifiSupport.isSupported();
        CHANNEL_WIDTH_80MHZ = 2;
        WifiSupport.isSupported();
        CHANNEL_WIDTH_160MHZ = 3;
        WifiSupport.isSupported();
        CHANNEL_WIDTH_80MHZ_PLUS_80MHZ = 4;
    }

    /**
     * Each getter returns its final field unchanged, so a field and its getter always agree.
     */
    public static final int getChannelWidth160Mhz() {
        return CHANNEL_WIDTH_160MHZ;
    }

    public static final int getChannelWidth20Mhz() {
        return CHANNEL_WIDTH_20MHZ;
    }

    public static final int getChannelWidth40Mhz() {
        return CHANNEL_WIDTH_40MHZ;
    }

    public static final int getChannelWidth80Mhz() {
        return CHANNEL_WIDTH_80MHZ;
    }

    public static final int getChannelWidth80Plus80Mhz() {
        return CHANNEL_WIDTH_80MHZ_PLUS_80MHZ;
    }
}
