package aldenix.freewifi.spinnertools.ui.junk.appmanager;

/**
 * App names as the list shows them.
 */
final class AppNameText {
    private AppNameText() {
    }

    /** The name on one line, without surrounding blanks; "" for none. */
    static String format(String name) {
        return name == null ? "" : name.replace('\n', ' ').trim();
    }
}
