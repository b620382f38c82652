package app.ui;

// The ads manager's analytics events.
public enum AdsManagerEvent {
    ADS_MANAGER_CANCEL;

    public AnalyticsEventBuilder create() {
        return AnalyticsEventBuilder.create(name().toLowerCase(), null);
    }
}
