package app.ui;

import android.content.Context;

// Log-in experiments, their exposure events, and the outcome of logins.
public final class LoginLogger {
    public static final ExperimentValue<SmartLockState> smartLockExperiment = new ExperimentValue<>("smartlock_login", SmartLockState.DEFAULT);

    private LoginLogger() {
    }

    public static void logExposure(Context context, String experimentName, ExperimentValue<?> experiment) {
        AnalyticsEventBuilder.create("ig_qe_exposure", null).addString("experiment", experimentName).addString("group", String.valueOf(experiment.get())).log();
    }

    /** A login's outcome, with the screen it came from and, for a failure, its reason. */
    public static void logResult(boolean success, String source, String error) {
        AnalyticsEventBuilder.create(success ? "log_in_success" : "log_in_failure", null).addString("source", source).addString("error", error).log();
    }
}
