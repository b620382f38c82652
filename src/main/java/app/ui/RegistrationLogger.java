/*
 * Static helpers that build and report the contact point step's analytics events. Every event
 * carries the step, entry point and user id under fixed keys.
 */
package app.ui;

// Logs the business sign-up's contact point step: its entry, tab taps, Next and back.
public final class RegistrationLogger {
    /**
     * Not instantiable; only the static methods are used.
     */
    private RegistrationLogger() {
    }

    public static AnalyticsEvent createEvent(String eventName, String step, String entryPoint, String userId) {
        return AnalyticsEvent.create(eventName, null).addString("step", step).addString("entry_point", entryPoint).addString("fb_user_id", userId);
    }

    public static void logNextStep(String step, String entryPoint, AnalyticsExtras values, String userId) {
        // A Next tap reports the tap component event with the chosen values under selected_values.
        createEvent(RegistrationEvent.BUSINESS_SIGNUP_TAP_COMPONENT.getEventName(), step, entryPoint, userId).addExtra("selected_values", values.values).report();
    }

    public static void logBackPress(String step, String entryPoint, AnalyticsExtras values, String userId) {
        // Back reports the cancel event and attaches the values under default_values instead.
        createEvent(RegistrationEvent.BUSINESS_SIGNUP_CANCEL.getEventName(), step, entryPoint, userId).addExtra("default_values", values.values).report();
    }
}
