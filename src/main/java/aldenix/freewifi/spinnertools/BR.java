package aldenix.freewifi.spinnertools;

/**
 * Ids of the bindable properties and variables, written by hand in place of the data-binding compiler's output.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int selectedCount = 2;
    public static final int summary = 3;
    public static final int item = 4;
    public static final int scanAction = 5;
    public static final int scanProgress = 6;
    public static final int sizeUnit = 7;
    public static final int sizeValue = 8;
    public static final int scanResult = 9;

    static final String[] NAMES = {"_all", "viewModel", "selectedCount", "summary", "item", "scanAction",
            "scanProgress", "sizeUnit", "sizeValue", "scanResult"};
}
