package app.core.reward.stats.event;

import base.util.core.Logger;

/**
 * The sign-in analytics event; no analytics service is linked, so it is logged.
 */
public class SignInStatistics {

    public static void report() {
        Logger.log("SignInStatistics", "sign_in");
    }
}
