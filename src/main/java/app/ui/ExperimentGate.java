/*
 * Lazily created singleton over the private SharedPreferences file "experiment_gate", opened
 * through AppContext.context on first use. Each flag and number is read from that file on every
 * call, with a fixed default when the key is missing. Variant reads its own name as a key in the
 * same file.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/** App-wide experiment gate: logging, refresh timing and the locally stored experiment settings. */
public final class ExperimentGate {

    /** A named experiment with the number of the variant this install is in (0: control). */
    public static final class Variant {
        public final String name;
        private final int defaultVariant;

        Variant(String name, int defaultVariant) {
            this.name = name;
            this.defaultVariant = defaultVariant;
        }

        /**
         * Goes through getInstance, so the first variant lookup also creates the gate and needs
         * AppContext.context to be set.
         */
        public int getVariant() {
            return getInstance().prefs.getInt(this.name, this.defaultVariant);
        }
    }

    public static final Variant LOGIN_FLOW = new Variant("login_flow", 0);
    public static ExperimentGate instance;

    public final SharedPreferences prefs;

    private ExperimentGate(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Synchronized so that two threads arriving on first use do not create two gates.
     */
    public static synchronized ExperimentGate getInstance() {
        if (instance == null) {
            instance = new ExperimentGate(AppContext.context.getSharedPreferences("experiment_gate", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public boolean isEnabled() {
        return this.prefs.getBoolean("enabled", false);
    }

    public boolean isImpressionLoggingEnabled() {
        return this.prefs.getBoolean("impression_logging", false);
    }

    public boolean isScrollLoggingEnabled() {
        return this.prefs.getBoolean("scroll_logging", false);
    }

    public long getRefreshInterval() {
        // The default is 5 * 60 * 1000 ms, which is five minutes.
        return this.prefs.getLong("refresh_interval_ms", 5 * 60 * 1000L);
    }

    public int getRefreshThreshold() {
        return this.prefs.getInt("refresh_threshold", 10);
    }

    public static boolean isCompactLayout() {
        return false;
    }

    public static boolean isTinted() {
        return false;
    }
}
