/*
 * Maps total RAM to a tier from 1 to 5, one step per whole gibibyte.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;

// How capable the device is, from 1 (low) up, by its memory.
public final class DeviceTier {
    private DeviceTier() {
    }

    public static int get(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        long gigabytes = info.totalMem / (1024L * 1024L * 1024L);
        // For example, 3.5 GiB floors to 3 and gives tier 4, while 8 GiB gives 9, which is capped
        // at 5.
        return (int) Math.max(1, Math.min(5, gigabytes + 1));
    }
}
