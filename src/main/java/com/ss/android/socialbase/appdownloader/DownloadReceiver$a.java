/*
 * Runnable that handles an intent naming a package, built with the enclosing receiver, the intent
 * and a context. It takes the package name from the intent's data URI, so package:com.example.app
 * gives com.example.app, and hands it with the context to the object e_2.G().u() returns. It then
 * scans downloads of the APK MIME type for the first non-null DownloadInfo that d_2.A accepts for
 * that package. For that download it calls the handler and downloader found by its id, queues it
 * through k_2 when install_queue_enable is 1, and posts a follow-up one second later.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import e.n.a.e.a.d$f;
import e.n.a.e.a.d_2;
import e.n.a.e.a.e_2;
import e.n.a.e.a.k_2;
import e.n.a.e.b.g.a;
import e.n.a.e.b.l.f_2;
import e.n.a.e.b.p.b;

import java.util.Iterator;
import java.util.List;

public class DownloadReceiver$a implements Runnable {
    public final DownloadReceiver this$0;
    public final Intent val$a;
    public final Context val$b;

    public DownloadReceiver$a(DownloadReceiver receiver, Intent intent, Context context) {
        this.this$0 = receiver;
        this.val$a = intent;
        this.val$b = context;
    }

    @Override
    public void run() {
        Uri uri = this.val$a.getData();
        if (uri != null) {
            String packageName = uri.getSchemeSpecificPart();
            d$f packageSourceKeepAliveUtils = e_2.G().u();
            if (packageSourceKeepAliveUtils != null) {
                packageSourceKeepAliveUtils.a(this.val$b, packageName);
            }

            List<DownloadInfo> downloadInfos = a.H(this.val$b).p("application/vnd.android.package-archive");
            if (downloadInfos != null) {
                Iterator<DownloadInfo> iterator = downloadInfos.iterator();

                DownloadInfo info;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    info = iterator.next();
                } while(info == null || !d_2.A(info, packageName));

                e.n.a.e.b.f.e_2 downloadHandler = a.H(this.val$b).i(info.getId());
                if (downloadHandler != null && f_2.O0(downloadHandler.a())) {
                    downloadHandler.f(9, info, packageName, "");
                }

                e.n.a.e.b.p.a downloader = b.a().l(info.getId());
                if (downloader != null) {
                    downloader.g(null, false);
                }

                boolean installQueueEnable = e.n.a.e.b.j.a.d(info.getId()).b("install_queue_enable", 0) == 1;
                if (installQueueEnable) {
                    k_2.d().g(info, packageName);
                }

                DownloadReceiver.a(this.this$0).postDelayed(new DownloadReceiver$a$a(this, info), 1000L);
            }
        }

    }
}
