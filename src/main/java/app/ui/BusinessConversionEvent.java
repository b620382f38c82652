package app.ui;

// The steps of converting an account between business and personal, as analytics events.
public enum BusinessConversionEvent {
    BUSINESS_CONVERSION_START_STEP,
    BUSINESS_CONVERSION_FINISH_STEP,
    BUSINESS_CONVERSION_FINISH_STEP_ERROR,
    BUSINESS_CONVERSION_FETCH_DATA_ERROR,
    BUSINESS_CONVERSION_SUBMIT,
    BUSINESS_CONVERSION_SUBMIT_ERROR;

    /** This step's event, to be filled and logged. */
    public AnalyticsEvent createEvent() {
        return new AnalyticsEvent(name().toLowerCase(java.util.Locale.US), null);
    }

    public AnalyticsEvent create() {
        return createEvent();
    }

    public AnalyticsEvent newEvent() {
        return createEvent();
    }

    /** Logs that the switch back to a personal account was asked for. */
    public static void log() {
        AnalyticsEvent.create("business_conversion_switch_back", null).send();
    }
}
