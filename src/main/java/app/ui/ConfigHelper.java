/*
 * Static pass-throughs to an experiment value. Each call without a session returns flag.get(),
 * each call with a session returns flag.get(session), and getCached defers to the value's own
 * cached read.
 */
package app.ui;

/** Reads experiment flag values, globally or for a session. */
public final class ConfigHelper {

    /**
     * Never instantiated; only the static methods are used.
     */
    private ConfigHelper() {
    }

    public static Object get(ExperimentValue<?> flag) {
        return flag.get();
    }

    public static Object get(ExperimentValue<?> flag, Object session) {
        return flag.get(session);
    }

    public static Object getValue(ExperimentValue<?> flag) {
        return flag.get();
    }

    public static Object getValue(ExperimentValue<?> flag, Object session) {
        return flag.get(session);
    }

    public static Object getCached(ExperimentValue<?> flag, Object session) {
        return flag.getCached(session);
    }

    public static Object getFlag(ExperimentValue<?> flag) {
        return flag.get();
    }

    public static Object getFlagValue(ExperimentValue<?> flag) {
        return flag.get();
    }

    /**
     * String.valueOf turns a null flag value into the text "null" rather than throwing.
     */
    public static String getString(ExperimentValue<?> flag) {
        return String.valueOf(flag.get());
    }
}
