package app.ui;

import android.os.PowerManager;

// Wake locks made and set up through one place (the number names the call site for tracing).
public final class WakeLocks {
    private WakeLocks() {
    }

    public static PowerManager.WakeLock newWakeLock(PowerManager powerManager, int levelAndFlags, String tag, int callSite) {
        return powerManager.newWakeLock(levelAndFlags, tag);
    }

    public static void setReferenceCounted(PowerManager.WakeLock wakeLock, boolean counted, int callSite) {
        wakeLock.setReferenceCounted(counted);
    }
}
