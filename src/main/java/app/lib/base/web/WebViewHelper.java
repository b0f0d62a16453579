package app.lib.base.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * What a web page's host does for it: cookies on, other-app links and downloads handed to the system.
 */
public class WebViewHelper {

    public static void setup(Activity activity) {
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /** Opens a link the WebView does not load itself (another app's scheme) with the app that handles it. */
    public static void loadUrl(Activity activity, String url) {
        view(activity, url, null);
    }

    /** Hands a download to the app that handles its URL and type. */
    public static void download(Activity activity, String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        view(activity, url, mimetype);
    }

    private static void view(Activity activity, String url, String mimetype) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (TextUtils.isEmpty(mimetype)) {
            intent.setData(Uri.parse(url));
        } else {
            intent.setDataAndType(Uri.parse(url), mimetype);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device handles it
        }
    }
}
