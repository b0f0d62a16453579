/*
 * Fragment helpers for the transfer feature. Two of them request sets of runtime permissions
 * through RxPermissions and run the given action only when every requested permission is granted;
 * otherwise they show a toast. Another maps a WifiP2pDevice status code to Chinese display text,
 * and one dismisses a dialog. The permission helpers return the subscription Disposable, so
 * callers can dispose it to drop a pending result.
 */
package k.a.app.transfer;

import android.net.wifi.p2p.WifiP2pDevice;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import aldenix.freewifi.spinnertools.R;
import common.base.core.util.AppContext;
import shared.base.kit.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionExtKt {
    /** 安全地 dismiss 对话框，忽略关闭时的异常 */
    public static final void dismissSafely(@NonNull AlertDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    @NonNull
    /* 获取存储相关权限 */
    public static final Disposable ensureStoragePermission(Fragment fragment, @NonNull Function0<Unit> action) {
        // A new RxPermissions is built on each call from the fragment; request emits one Boolean,
        // true only when both storage permissions are granted.
        return (new RxPermissions(fragment))
                .request("android.permission.READ_EXTERNAL_STORAGE"
                        , "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean granted) {
                        if (granted) {
                            action.invoke();
                        } else {
                            // Refusing even one permission shows the cannot-list-apps message and
                            // skips the action.
                            ToastUtils.show(AppContext.getContext(), R.string.message_cannot_list_apps);
                        }

                    }
                });
    }

    @NonNull
    /* 获取传输相关权限 */
    public static final Disposable ensureTransferPermission(Fragment fragment, @NonNull Function0<Unit> action) {
        // Requests network, Wi-Fi, storage and fine-location permissions together; all seven must
        // be granted for the action to run.
        return (new RxPermissions(fragment))
                .request("android.permission.CHANGE_NETWORK_STATE",
                        "android.permission.ACCESS_NETWORK_STATE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_WIFI_STATE",
                        "android.permission.CHANGE_WIFI_STATE",
                        "android.permission.ACCESS_FINE_LOCATION").subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean granted) {
                        if (granted) {
                            action.invoke();
                        } else {
                            // Any refusal shows the please-allow message and the action is not
                            // called.
                            ToastUtils.show(AppContext.getContext(), R.string.message_please_allow_to_continue);
                        }
                    }
                });
    }

    // p2p 设备状态文本
    @NonNull
    public final static String getTransferStatusText(int transferStatus) {
        // Each of the five known statuses gets its own label; any other code, including negative
        // ones, falls to 未知.
        String statusText = "";
        switch (transferStatus) {
            case WifiP2pDevice.AVAILABLE:
                statusText = "可用的";
                break;
            case WifiP2pDevice.CONNECTED:
                statusText = "已连接";
                break;
            case WifiP2pDevice.FAILED:
                statusText = "失败的";
                break;
            case WifiP2pDevice.INVITED:
                statusText = "邀请中";
                break;
            case WifiP2pDevice.UNAVAILABLE:
                statusText = "不可用的";
                break;
            default:
                statusText = "未知";
                break;
        }
        return statusText;
    }
}
