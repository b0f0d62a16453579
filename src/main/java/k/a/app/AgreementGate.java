/*
 * Chooses how analytics starts from the stored user-agreement flag: full init once it is accepted,
 * otherwise pre-init, which may still escalate for non-new installs.
 */
package k.a.app;

import android.content.Context;

import k.a.app.analytics.UmengAnalytics;
import common.base.core.AppChannel;
import shared.toolkit.android.prefs.Preferences;

public class AgreementGate {
    /** 初始化SDK */
    public static void initSdk(Context context) {
        // The flag defaults to false, so a missing preference takes the pre-init path.
        if (Preferences.getInstance().getBoolean("key_user_agreement_ok", false)) {
            onAgreementAccepted();
            UmengAnalytics.init(context, AppChannel.getChannel());
        } else {
            UmengAnalytics.preInit(context, AppChannel.getChannel());
        }
    }

    /** 用户已同意协议时调用，目前无操作 */
    public static void onAgreementAccepted() {

    }
}
