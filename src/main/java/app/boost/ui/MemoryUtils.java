/*
 * Reports device RAM in bytes. The total comes from the first line of /proc/meminfo, the available
 * amount comes from ActivityManager, and the used share is a whole percent derived from both. Each
 * call reads fresh values and nothing is cached.
 */
package app.boost.ui;

import android.app.ActivityManager;
import android.content.Context;

import common.base.core.util.AppContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtils {

    /** @return 系统可用内存值，单位: B */
    public static long getAvailableMemory() {
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        try {
            ((ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE))
                    .getMemoryInfo(outInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the service call threw, outInfo is returned unfilled rather than raising an error.
        return outInfo.availMem;
    }

    /** @return 已用内存占比，值为 0 ~ 100 之间的整数 */
    public static int getUsagePercent() {
        long totalMemory = getTotalMemory(),
                availableMemory = getAvailableMemory();

        long usedMemory = totalMemory - availableMemory;

        // A zero total (a failed /proc read) gives 0 instead of dividing by zero; e.g. 8 GB total
        // with 2 GB available gives 6*100/8 = 75.
        return totalMemory == 0 ? 0 : (int) (usedMemory * 100 * 1.0f / totalMemory);
    }

    /**
     * @return 系统总内存
     * Total Memory  单位: B
     */
    public static long getTotalMemory() {
        long initial_memory = 0;

        try {
            FileReader meminfo = new FileReader("/proc/meminfo");
            BufferedReader totalMemory = new BufferedReader(meminfo, 8192);
            String line = totalMemory.readLine();
            // Splits on whitespace, so for a line such as "MemTotal: 8000000 kB" index 1 is the kB
            // count, which is scaled by 1024 to bytes.
            String[] split = line.split("\\s+");
            Long result = Long.valueOf(split[1]);
            initial_memory = result.intValue() * 1024L;
            totalMemory.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return initial_memory;
    }
}
