package app.ui;

// The consent flow's experiment: logs that the user was exposed to it.
public final class ExperimentUtils {
    public static final ExperimentUtils instance = new ExperimentUtils();

    public void logExposure() {
        AnalyticsEvent.create("consent_experiment_exposure", null).addParam("screen_key", String.valueOf(ConsentSession.getInstance().screenType)).log();
    }
}
