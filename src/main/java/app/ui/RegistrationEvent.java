/*
 * Names the business sign-up's analytics events. Each constant's logged name is its own name in
 * lower case, and getName, getEventName and newEvent all come from that one conversion.
 */
package app.ui;

import java.util.Locale;

// The business sign-up's analytics events.
public enum RegistrationEvent {
    BUSINESS_SIGNUP_START_STEP,
    BUSINESS_SIGNUP_CANCEL,
    BUSINESS_SIGNUP_TAP_COMPONENT,
    BUSINESS_SIGNUP_FETCH_DATA_ERROR,
    BUSINESS_SIGNUP_FINISH_STEP_ERROR,
    BUSINESS_SIGNUP_SUBMIT_ERROR,
    BUSINESS_REGISTRATION_ENTER,
    BUSINESS_REGISTRATION_CANCEL,
    BUSINESS_REGISTRATION_FINISH_STEP,
    BUSINESS_REGISTRATION_TAP_COMPONENT,
    BUSINESS_SIGNUP_ENTER;

    /** The event's logged name. */
    public String toEvent() {
        // Locale.US keeps the result the same whatever the device language; for example,
        // BUSINESS_SIGNUP_CANCEL logs as business_signup_cancel.
        return name().toLowerCase(Locale.US);
    }

    public String getName() {
        return toEvent();
    }

    public String getEventName() {
        return toEvent();
    }

    /** This event, to be filled and logged. */
    public AnalyticsEvent newEvent() {
        return new AnalyticsEvent(toEvent(), null);
    }
}
