/*
 * Stateless helpers over the Wi-Fi system service that map RSSI to a level, format the
 * connection's int IP address, strip SSID quotes, read connection state and open the system Wi-Fi
 * settings. Each helper that needs WifiManager looks it up from the given Context on every call.
 */
package wifi.util

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import com.thanosfisherman.wifiutils.WifiUtils
import java.math.BigInteger
import java.net.InetAddress
import java.nio.ByteOrder
import kotlin.math.absoluteValue

/**
 * 根据信号强度rssi计算对应的level值
 * @param rssi 信号强度
 * @param num 需要计算的范围
 * @return 根据rssi,num计算后的level值,数字越大表示信号强度越好
 */
fun calculateLevel(rssi: Int, num: Int): Int {
    // The level is linear between -100 and -55 dBm: with num 5, rssi -70 gives 30*4/45 = 2 after
    // integer division.
    return when {
        rssi <= -100 -> 0 //信号很差
        rssi >= -55 -> num - 1 //信号很好
        else -> (rssi + 100) * (num - 1) / (-55 + 100)
    }
}

fun getSignalPercent(level: Int): Int {
    return (level.absoluteValue / ((-55).absoluteValue) * 100)
}

/**
 * 将int的ip地址转换成点分十进制的ip格式
 * @param addr integer型ip地址
 * @return 点分十进制地址
 */
fun intToIp(addr: Int): String {
    //小端排序
    val ip = try {
        BigInteger.valueOf(
            if (ByteOrder.LITTLE_ENDIAN == ByteOrder.nativeOrder())
                Integer.reverseBytes(addr).toLong()
            else addr.toLong()
        ).let {
            InetAddress.getByAddress(it.toByteArray())
        }.hostAddress
    } catch (e: Exception) {
        // Any exception during the conversion yields String.empty() instead of an address.
        String.empty()
    }
    return ip
}

/**
 * For example, "Home" in quotes becomes Home, while a string without quotes comes back unchanged
 * because both calls keep the whole string when the delimiter is missing.
 */
fun removeSsidQuotes(ssid: String) = ssid.substringAfter("\"").substringBeforeLast("\"")

/**
 * Returns null instead of throwing if the service lookup or the cast fails.
 */
fun getWifiInfo(context: Context): WifiInfo? {
    return try {
        (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
    } catch (e: Exception) {
        null
    }
}

/**
 * wifi是否打开
 */
fun isWifiEnabled(context: Context) = (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled

/**
 * When Wi-Fi is off, this returns false without asking WifiUtils.
 */
fun isWifiConnected(context: Context) = if (isWifiEnabled(context).not()) false else WifiUtils.withContext(context).isWifiConnected()

/**
 * Any failure to start the settings screen, such as no matching activity, is ignored.
 */
fun openWifiSettings(context: Context) {
    try {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        context.startActivity(intent)
    } catch (e: Exception) {
    }
}
