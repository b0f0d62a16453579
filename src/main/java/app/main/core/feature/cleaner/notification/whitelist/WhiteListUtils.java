package app.main.core.feature.cleaner.notification.whitelist;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * The two fixed package lists of the notification cleaner: apps that are never offered (their
 * notifications are time-critical), and apps whose notifications are kept until the user switches
 * them on (messengers).
 */
public class WhiteListUtils {

    private static final Collection<String> IGNORED = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "com.google.android.dialer",
            "com.google.android.deskclock",
            "com.google.android.calendar",
            "com.google.android.contacts")));

    private static final Collection<String> WHITE_LIST = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "com.tencent.mm",
            "com.tencent.mobileqq",
            "com.whatsapp",
            "org.telegram.messenger",
            "com.facebook.orca",
            "jp.naver.line.android",
            "com.skype.raider",
            "com.google.android.apps.messaging")));

    public static Collection<String> getIgnoredPackages() {
        return IGNORED;
    }

    public static Collection<String> getExcludedApps() {
        return getIgnoredPackages();
    }

    public static Collection<String> getWhiteList() {
        return WHITE_LIST;
    }

    public static Collection<String> getDefaultNotClearApps() {
        return getWhiteList();
    }
}
