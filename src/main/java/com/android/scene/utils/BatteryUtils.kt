/*
 * Reads battery state through BatteryManager, the sticky ACTION_BATTERY_CHANGED broadcast, sysfs
 * files and the hidden PowerProfile class, and publishes the charge level through
 * batteryLevelSubject. initialize must run before getChargeTimeRemaining on API 28+ and before
 * isBatteryCharging or isDeviceCharging on API 23+, since those use the lateinit batteryManager it
 * assigns. After initialize, a registered receiver keeps the charging flag and the published level
 * up to date from each battery broadcast. getChargeTimeRemaining prefers the platform estimate and
 * otherwise derives one from capacity, level, voltage and current. For voltage and current it
 * falls back from sysfs readings to platform values to fixed defaults.
 */
package com.android.scene.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import io.reactivex.subjects.BehaviorSubject
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object BatteryUtils {
    /**
     * Enables the detailed log line in initialize and on every battery broadcast.
     */
    private var verbose = false
    /**
     * Set from EXTRA_PLUGGED by the receiver and read by isDeviceCharging only below API 23; it
     * stays false until the first broadcast.
     */
    private var charging: Boolean = false
    @JvmStatic
    val batteryLevelSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private lateinit var batteryManager: BatteryManager

    @JvmStatic
    public fun initialize(context: Context, verbose: Boolean) {
        this.verbose = verbose
        // Assigned before the verbose log runs, because that log calls isDeviceCharging and
        // getChargeTimeRemaining, which use this field; a missing service throws on !!.
        batteryManager = ContextCompat.getSystemService(context, BatteryManager::class.java)!!
        batteryLevelSubject.onNext(getBatteryLevel(context))
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (null == context || null == intent) {
                    return
                }
                // A value of 0 means unplugged; any other value, including the -1 default when the
                // extra is absent, sets charging.
                charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0
                // The level is taken from the broadcast that arrived rather than by re-reading the
                // sticky intent.
                val levelPercent = computeLevelPercent(context, intent)
                batteryLevelSubject.onNext(levelPercent)
                Log.d("BatteryUtils", "onReceive: $charging, $levelPercent% << $intent")

                if (this@BatteryUtils.verbose) {
                    Log.d(
                        "BatteryUtils",
                        "是否充电：${isDeviceCharging()}, 充电电压：${readVoltageFile()}，电池电压：${
                            getVoltage(
                                context
                            )
                        }，充电电流：${readAverageCurrentFile()}，电池电流：${
                            getAverageCurrent(
                                context
                            )
                        }，电池温度：${computeTemperature(context, intent)}，电池容量：${
                            getBatteryCapacity(
                                context
                            )
                        }mA，电量百分比：${computeLevelPercent(context, intent)}，剩余充电时间：${
                            getChargeTimeRemaining(
                                context
                            )
                        }"
                    )
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        // Registering for the sticky ACTION_BATTERY_CHANGED delivers the current state at once, so
        // onReceive runs right after registration as well as on each change.
        context.registerReceiver(broadcastReceiver, intentFilter)

        if (verbose) {
            Log.d(
                "BatteryUtils",
                "是否充电：${isDeviceCharging()}, 充电电压：${readVoltageFile()}，电池电压：${
                    getVoltage(
                        context
                    )
                }，充电电流：${readAverageCurrentFile()}，电池电流：${
                    getAverageCurrent(
                        context
                    )
                }，电池温度：${getTemperature(context)}，电池容量：${
                    getBatteryCapacity(
                        context
                    )
                }mA，电量百分比：${getBatteryLevel(context)}，剩余充电时间：${
                    getChargeTimeRemaining(
                        context
                    )
                }"
            )
        }
    }

    @JvmStatic
    public fun getChargeTimeRemaining(context: Context): Long {
        // Below API 28 the estimate starts at 0, which is not negative, so the manual fallback is
        // skipped and 0 is returned.
        var computeChargeTimeRemaining = if (Build.VERSION.SDK_INT >= 28) {
            batteryManager.computeChargeTimeRemaining()
        } else 0L
        // A negative platform value means no estimate, so one is built from capacity, level and
        // current.
        if (computeChargeTimeRemaining < 0) {
            //手动计算剩余充电时间
            //当前电池容量 mAh
            val capacity = getBatteryCapacity(context)
            val level = getBatteryLevel(context)
            // This is the capacity not yet charged; for example, 4000 mAh at level 60 gives 4000 *
            // 0.4 = 1600 mAh, and a failed capacity lookup (0.0) makes the whole estimate 0.
            val remaining = capacity * (1 - level / 100f) //mAh

            //当前电池电压 v
            var voltage = readVoltageFile()
            // A reading of 0 counts as unavailable: the sysfs value is tried first, then the
            // broadcast's EXTRA_VOLTAGE, then 5000.
            if (voltage == 0) {
                voltage = getVoltage(context)
                if (voltage == 0) {
                    voltage = 5000
                }
            }
            // Converts millivolts to volts; the result only feeds the log line below, not the time
            // estimate.
            val voltageVolts = voltage / 1000f

            //当前电池电流 A
            var current = readAverageCurrentFile()
            // 0, Integer.MIN_VALUE and Integer.MAX_VALUE are all treated as no reading, and a
            // usable sysfs value is used as read, without the division applied to the platform
            // value.
            if (current == 0 || current == Integer.MIN_VALUE || current == Integer.MAX_VALUE) {
                current = getAverageCurrent(context)
                if (current == 0 || current == Integer.MIN_VALUE || current == Integer.MAX_VALUE) {
                    current = 4300
                } else {
                    // The platform reports microamperes; the rest works in milliamperes.
                    current /= 1000
                }
            }
            // Converts milliamperes to amperes; for example, the 4300 default becomes 4.3.
            val currentAmps = current * 1.0 / 1000

            Log.d(
                "BatteryUtils",
                "computeChargeTimeRemaining: remaining = $remaining, voltage = $voltageVolts, average = $currentAmps"
            )

            // Milliseconds, like the platform value: 1600 mAh at 4.3 A gives 1600 / 4.3 * 3600 =
            // 1339534 (22 min); a negative current gives a negative result.
            computeChargeTimeRemaining = (remaining / currentAmps * 60 * 60).toLong()
        }

        return computeChargeTimeRemaining
    }

    // Reads the sticky battery broadcast without registering a real receiver
    @JvmStatic
    public fun getBatteryIntent(context: Context): Intent? {
        return context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
    }

    @JvmStatic
    public fun isDeviceCharging(): Boolean {
        // From API 23 the answer comes from batteryManager, so initialize must have run; earlier
        // versions use the flag kept by the receiver.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isBatteryCharging()
        } else {
            charging
        }
    }

    private fun getAverageCurrent(context: Context): Int {
        // Gets its own BatteryManager from the context instead of the lateinit field, so it does
        // not depend on initialize.
        return ContextCompat.getSystemService(context, BatteryManager::class.java)!!.getIntProperty(
            BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE
        )
    }

    // Reads the rated capacity through the hidden PowerProfile class
    public fun getBatteryCapacity(context: Context): Double {
        var batteryCapacity = 0.0
        // Any failure here, such as a missing class or method or a wrong return type, is caught
        // and leaves 0.0.
        try {
            batteryCapacity = Class.forName("com.android.internal.os.PowerProfile").getConstructor(
                Context::class.java
            ).newInstance(context).let {
                Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity")
                    .invoke(it) as Double
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return batteryCapacity
    }

    public fun getBatteryLevel(context: Context): Int {
        // A null sticky intent makes the level 0.
        return computeLevelPercent(context, getBatteryIntent(context))
    }

    private fun computeLevelPercent(context: Context, intent: Intent?): Int {
        return if (intent != null) {
            // The level is divided by EXTRA_SCALE and truncated to a percent; for example, 128 of
            // 255 gives 50.19, reported as 50, and a null intent gives 0.
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val max = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            (level / max.toFloat() * 100).toInt()
        } else 0
    }

    public fun getTemperature(context: Context): Float {
        return computeTemperature(context, getBatteryIntent(context))
    }

    private fun computeTemperature(context: Context, intent: Intent?): Float {
        return if (intent != null) {
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 315 becomes 31.5; a null
            // intent gives 0.
            val temperature: Int = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
            (temperature / 10.0).toFloat()
        } else 0f
    }

    private fun getVoltage(context: Context): Int {
        // Returns millivolts from the sticky broadcast, or 0 when there is no intent or no
        // EXTRA_VOLTAGE.
        return getBatteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0
    }

    private fun readAverageCurrentFile(): Int {
        var current = 0
        var reader: BufferedReader? = null
        // Only the first line is parsed; a missing, unreadable or empty file leaves 0, which
        // getChargeTimeRemaining treats as no reading.
        try {
            reader = BufferedReader(FileReader("/sys/class/power_supply/battery/BatteryAverageCurrent"))
            reader.readLine()?.let {
                current = it.toInt()
            }
        } catch (e: IOException) {
        } finally {
            // Closing is attempted whether or not the read succeeded; reader stays null if opening
            // failed.
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return current
    }

    private fun readVoltageFile(): Int {
        var current = 0
        var reader: BufferedReader? = null
        // Follows the same pattern as readAverageCurrentFile; getChargeTimeRemaining divides the
        // result by 1000 to get volts, so it is used there as millivolts.
        try {
            reader = BufferedReader(FileReader("/sys/class/power_supply/battery/batt_vol"))
            reader.readLine()?.let {
                current = it.toInt()
            }
        } catch (e: IOException) {
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return current
    }

    /**
     * API 23 以上用该方法判断是否充电
     */
    @RequiresApi(Build.VERSION_CODES.M)
    public fun isBatteryCharging(): Boolean {
        // Uses the lateinit batteryManager, so calling it before initialize throws
        // UninitializedPropertyAccessException.
        return batteryManager.isCharging()
    }
}
