package app.wifi.manager;

/** 扫描监听 */
public interface WifiStateListener {

  /** 开关状态回调 isEnable true表示 开启， false 表示关闭 */
  public void onWifiEnabledChanged(boolean isEnable);

  /** 扫描状态回调 isScan true表示 正在扫描 false 表示已经停止 */
  public void onScanStateChanged(boolean isScan);
}
