/*
 * The consent flow's analytics event kinds, each carrying the event name that ConsentLogger passes
 * to AnalyticsEvent.create.
 */
package app.ui;

// The consent flow's analytics events.
public enum ConsentEvent {
    CONSENT_ENTRY("consent_entry"), CONSENT_VIEW("consent_view"), CONSENT_ACTION("consent_action"),
    CONSENT_EMAIL_SUCCESS("consent_email_success"), CONSENT_MAIL_FAILURE("consent_email_failure");

    public final String eventName;

    ConsentEvent(String eventName) {
        this.eventName = eventName;
    }
}
