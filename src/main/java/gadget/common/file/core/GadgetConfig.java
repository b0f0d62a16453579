package gadget.common.file.core;

import aldenix.freewifi.spinnertools.R;

/**
 * Look of the file tools: the drawable behind their title bars.
 */
public class GadgetConfig {
    private static final GadgetConfig INSTANCE = new GadgetConfig();

    private final ThemeConfig themeConfig = new ThemeConfig();

    public static GadgetConfig getInstance() {
        return INSTANCE;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public static class ThemeConfig {
        public int titleBackground = R.drawable.gadget_title_background;
    }
}
