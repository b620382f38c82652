package app.ui;

// Logs the steps of the business sign-up: a step's view, cancel, taps and errors, each with its step and entry point.
public final class AnalyticsLogger6 {
    private AnalyticsLogger6() {
    }

    public static AnalyticsEvent buildEvent(String eventName, String step, String entryPoint, String fbUserId) {
        return AnalyticsEvent.create(eventName, null).addString("step", step).addString("entry_point", entryPoint).addString("fb_user_id", fbUserId);
    }

    /** A business registration event of the given step, to be filled and logged. */
    public static AnalyticsLogger3 logEvent(String eventName, String step, String entryPoint, String accountId) {
        return new AnalyticsLogger3(eventName, "business_registration").putString("step", step).putString("entry_point", entryPoint)
                .putString("fb_user_id", accountId);
    }

    public static void logStepViewed(String step, String entryPoint, String values, String fbUserId) {
        buildEvent(RegistrationEvent.BUSINESS_SIGNUP_START_STEP.toEvent(), step, entryPoint, fbUserId).addString("default_values", values).log();
    }

    public static void logStepCancelled(String step, String entryPoint, String values, String fbUserId) {
        buildEvent(RegistrationEvent.BUSINESS_SIGNUP_CANCEL.toEvent(), step, entryPoint, fbUserId).addString("default_values", values).log();
    }

    public static void logClick(String step, String entryPoint, String component, String selectedValues, String defaultValues, String fbUserId) {
        buildEvent(RegistrationEvent.BUSINESS_SIGNUP_TAP_COMPONENT.toEvent(), step, entryPoint, fbUserId).addString("component", component)
                .addString("selected_values", selectedValues).addString("default_values", defaultValues).log();
    }

    public static void logPageAction(String step, String entryPoint, String pageId) {
        buildEvent(RegistrationEvent.BUSINESS_SIGNUP_TAP_COMPONENT.toEvent(), step, entryPoint, null).addString("page_id", pageId).log();
    }
}
