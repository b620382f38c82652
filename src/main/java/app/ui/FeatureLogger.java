package app.ui;

// Logs the use of a profile feature (the account details screen and its tabs).
public final class FeatureLogger {
    public static final FeatureLogger instance = new FeatureLogger();

    public void init() {
        AnalyticsEvent.create("account_details_tab_opened", null).send();
    }

    public void log() {
        AnalyticsEvent.create("account_details_opened", null).send();
    }
}
