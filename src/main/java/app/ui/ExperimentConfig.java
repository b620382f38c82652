/*
 * Every factory builds a config with enabled set to false whatever session is passed, so isEnabled
 * always returns false; the static layout switches also always return false.
 */
package app.ui;

/** Experiment settings of a session: whether its variant is on, and layout switches. */
public final class ExperimentConfig {
    public static final ExperimentValue<String> secondaryTrayTitle = new ExperimentValue<>("secondaryTrayTitle", "");

    private final boolean enabled;

    private ExperimentConfig(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * forSession, get and forUser each return a new instance on every call, and the session
     * argument is not read.
     */
    public static ExperimentConfig forSession(Object session) {
        return new ExperimentConfig(false);
    }

    public static ExperimentConfig get(Object session) {
        return forSession(session);
    }

    public static ExperimentConfig forUser(Object session) {
        return forSession(session);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public static boolean isDividerEnabled() {
        return false;
    }

    public static boolean isCompactLayout() {
        return false;
    }
}
