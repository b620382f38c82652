package app.ui;

// The page-linking steps of edit profile, as analytics events.
public enum PageEvent {
    EDIT_PROFILE_START_STEP,
    EDIT_PROFILE_START_STEP_ERROR;

    public AnalyticsEventBuilder create() {
        return AnalyticsEventBuilder.create(name().toLowerCase(), null);
    }
}
