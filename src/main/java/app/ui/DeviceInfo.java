/*
 * Returns identifiers for this install and a rough check of how capable the device is. Each stored
 * id is a random UUID made on its first request and kept in the private "device_info" preferences
 * under its own key, so it stays the same until the app's data is cleared. The Android id and the
 * device name are read from the system on every call instead.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

// The device's identity (Android id, ids kept for this install, name) and its performance class.
public final class DeviceInfo {
    /**
     * instance and INSTANCE are one object keyed "device_id"; SECONDARY uses the key
     * "device_serial", so it returns a different UUID.
     */
    public static final DeviceInfo instance = new DeviceInfo("device_id");
    public static final DeviceInfo INSTANCE = instance;
    public static final DeviceInfo SECONDARY = new DeviceInfo("device_serial");
    private static final String PREFS = "device_info";
    private static final int HIGH_END_MEMORY_CLASS_MB = 192;
    private static final int HIGH_END_CORES = 4;
    private final String key;

    private DeviceInfo(String key) {
        this.key = key;
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    public static String getDeviceId(Context context) {
        return instance.getId(context);
    }

    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isLowEnd(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }

    public static boolean isHighEndDevice(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // All three checks must pass: a device that is not low-RAM, with a 256 MB memory class and
        // 8 cores, gives true; a 128 MB memory class gives false whatever the core count.
        return !activityManager.isLowRamDevice() && activityManager.getMemoryClass() >= HIGH_END_MEMORY_CLASS_MB
                && Runtime.getRuntime().availableProcessors() >= HIGH_END_CORES;
    }

    public boolean isLowEndDevice() {
        return isLowEnd(AppContext.get());
    }

    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getId() {
        return getId(AppContext.get());
    }

    public String getDeviceId() {
        return getId();
    }

    public String getGuid() {
        // Kept under "guid", apart from both instance keys, so it never equals getId().
        return stored(AppContext.get(), "guid");
    }

    public String getId(Context context) {
        return stored(context, this.key);
    }

    /**
     * Synchronized on the class, so two first calls cannot each make and save a different UUID.
     * apply() writes to disk later but updates the in-memory preferences at once, so the next read
     * already sees the value.
     */
    private static synchronized String stored(Context context, String name) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(name, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            prefs.edit().putString(name, value).apply();
        }
        return value;
    }
}
