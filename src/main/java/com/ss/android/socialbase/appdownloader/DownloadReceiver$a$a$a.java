/*
 * Runnable holding its outer DownloadReceiver$a$a. It calls f_2.b0 on that object's val$a when
 * isSavePathRedirected returns true, and prints and drops any Throwable so nothing escapes run.
 */
package com.ss.android.socialbase.appdownloader;

import e.n.a.e.b.l.f_2;

public class DownloadReceiver$a$a$a implements Runnable {
    public final DownloadReceiver$a$a this$0;

    public DownloadReceiver$a$a$a(DownloadReceiver$a$a outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
        try {
            if (this$0.val$a.isSavePathRedirected()) {
                f_2.b0(this$0.val$a);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
