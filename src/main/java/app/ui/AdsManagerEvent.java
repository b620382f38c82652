package app.ui;

// The ads manager's analytics events.
public enum AdsManagerEvent {
    ADS_MANAGER_CANCEL,
    ADS_MANAGER_ENTER,
    ADS_MANAGER_START_STEP;

    /**
     * Names the event after the constant in lower case, with no module; for example,
     * ADS_MANAGER_ENTER gives "ads_manager_enter".
     */
    public AnalyticsEventBuilder create() {
        return AnalyticsEventBuilder.create(name().toLowerCase(), null);
    }
}
