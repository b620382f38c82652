package app.ui;

import android.content.Context;

// Log-in experiments and their exposure events.
public final class LoginLogger {
    public static final ExperimentValue<SmartLockState> smartLockExperiment = new ExperimentValue<>("smartlock_login", SmartLockState.DEFAULT);

    private LoginLogger() {
    }

    public static void logExposure(Context context, String experimentName, ExperimentValue<?> experiment) {
        AnalyticsEventBuilder.create("ig_qe_exposure", null).addString("experiment", experimentName).addString("group", String.valueOf(experiment.get())).log();
    }
}
