/*
 * Holds developer settings in the private "dev_preferences" SharedPreferences, reached through one
 * lazily created instance. The settings are the dev server switch and name, the MQTT sandbox
 * switch and host, and the pixel guide flag.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** Developer settings: the dev and MQTT servers the app talks to, debug overlays such as the pixel guide. */
public class PixelGuideDelegate {
    private static PixelGuideDelegate instance;
    public final SharedPreferences prefs;
    /**
     * Holds the same SharedPreferences object as prefs.
     */
    public final SharedPreferences preferences;

    private PixelGuideDelegate(SharedPreferences prefs) {
        this.prefs = prefs;
        this.preferences = prefs;
    }

    /**
     * Synchronized so concurrent first calls create only one instance; it reads
     * AppContext.context.
     */
    public static synchronized PixelGuideDelegate getInstance() {
        if (instance == null) {
            instance = new PixelGuideDelegate(AppContext.context.getSharedPreferences("dev_preferences", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public static PixelGuideDelegate get() {
        return getInstance();
    }

    public boolean hasDevServer() {
        // True only when the switch is on and a non-empty server name is stored.
        return this.prefs.getBoolean("using_dev_server", false) && !TextUtils.isEmpty(getDevServer());
    }

    public String getDevServer() {
        return this.prefs.getString("dev_server_name", "");
    }

    public void setDevServerEnabled(boolean enabled) {
        // apply() commits to memory at once and writes to disk asynchronously.
        this.prefs.edit().putBoolean("using_dev_server", enabled).apply();
    }

    public void setMqttEnabled(boolean enabled) {
        this.prefs.edit().putBoolean("using_mqtt_sandbox", enabled).apply();
    }

    public void setMqttServer(String host) {
        this.prefs.edit().putString("mqtt_server_name", host).apply();
    }

    public boolean isEnabled() {
        return this.prefs.getBoolean("show_pixel_guide", false);
    }

    public boolean isReady() {
        // Gives the same answer as isEnabled.
        return isEnabled();
    }
}
