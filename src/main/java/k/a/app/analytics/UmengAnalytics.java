/*
 * Wraps analytics SDK startup. preInit registers the app key and channel, then calls init straight
 * away unless InstallTracker reports a new install. init configures the SDK fully, with automatic
 * page collection and uncaught-exception capture. Both methods store the given context in
 * appContext.
 */
package k.a.app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import common.base.core.util.InstallTracker;

public class UmengAnalytics {
    public static Context appContext;

    public static void init(Context context, String channel) {
        appContext = context;
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 页面采集模式与未捕获异常统计的配置
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    public static void preInit(Context context, String channel) {
        appContext = context;
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", channel);
        if (!InstallTracker.isNewInstall(context)) { // 非新安装，直接初始化
            init(context, channel);
        }
    }

}
