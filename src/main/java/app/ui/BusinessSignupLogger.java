/*
 * Builds and sends the analytics events of the business sign-up flow. Every method that logs goes
 * through buildEvent, which tags the event with step, entry_point and fb_user_id, adds its own
 * fields, and calls log() at once. logEvent alone returns an unlogged event, under the module
 * "business_registration", for the caller to finish. The start, cancel, submit and error methods
 * each have a second name that forwards the same arguments unchanged.
 */
package app.ui;

// Logs the steps of the business sign-up: a step's view, cancel, taps and errors, each with its step and entry point.
public final class BusinessSignupLogger {
    /**
     * Only static methods; never instantiated.
     */
    private BusinessSignupLogger() {
    }

    /**
     * Creates the event with a null module and the three shared fields; the caller adds more
     * fields and calls log(). A null argument is passed through as that field's value.
     */
    public static AnalyticsEvent buildEvent(String eventName, String step, String entryPoint, String fbUserId) {
        return AnalyticsEvent.create(eventName, null).addString("step", step).addString("entry_point", entryPoint).addString("fb_user_id", fbUserId);
    }

    /** A business registration event of the given step, to be filled and logged. */
    public static PendingAnalyticsEvent logEvent(String eventName, String step, String entryPoint, String accountId) {
        // This path builds a PendingAnalyticsEvent, not an AnalyticsEvent, and puts the account id
        // under fb_user_id; nothing is logged until the caller does so.
        return new PendingAnalyticsEvent(eventName, "business_registration").putString("step", step).putString("entry_point", entryPoint)
                .putString("fb_user_id", accountId);
    }

    /**
     * Records that a step was shown, with the values the step started with under default_values.
     */
    public static void logStepViewed(String step, String entryPoint, String values, String fbUserId) {
        buildEvent(RegistrationEvent.BUSINESS_SIGNUP_START_STEP.toEvent(), step, entryPoint, fbUserId).addString("default_values", values).log();
    }

    /**
     * Same fields as logStepViewed, under the cancel event.
     */
    public static void logStepCancelled(String step, String entryPoint, String values, String fbUserId) {
        buildEvent(RegistrationEvent.BUSINESS_SIGNUP_CANCEL.toEvent(), step, entryPoint, fbUserId).addString("default_values", values).log();
    }

    /**
     * A tap on a step's component: what was picked goes under selected_values and what the step
     * started with under default_values.
     */
    public static void logClick(String step, String entryPoint, String component, String selectedValues, String defaultValues, String fbUserId) {
        buildEvent(RegistrationEvent.BUSINESS_SIGNUP_TAP_COMPONENT.toEvent(), step, entryPoint, fbUserId).addString("component", component)
                .addString("selected_values", selectedValues).addString("default_values", defaultValues).log();
    }

    /**
     * Uses the same tap event as logClick but passes null for fb_user_id and adds only page_id.
     */
    public static void logPageAction(String step, String entryPoint, String pageId) {
        buildEvent(RegistrationEvent.BUSINESS_SIGNUP_TAP_COMPONENT.toEvent(), step, entryPoint, null).addString("page_id", pageId).log();
    }

    /**
     * Another name for logStepViewed.
     */
    public static void logStart(String step, String entryPoint, String values, String fbUserId) {
        logStepViewed(step, entryPoint, values, fbUserId);
    }

    /**
     * Another name for logStepCancelled.
     */
    public static void logCancel(String step, String entryPoint, String values, String fbUserId) {
        logStepCancelled(step, entryPoint, values, fbUserId);
    }

    /** A step's submit: the values sent (the page, the email and phone, the account name and the username). */
    public static void logEventPrimary(String step, String entryPoint, String prefill, String pageId, String email, String phone, String accountName,
                                       String category, String userId, String eventAction, String fbUserId) {
        // The prefill goes under default_values; every other argument goes under a key of its own
        // name.
        buildEvent(RegistrationEvent.BUSINESS_REGISTRATION_FINISH_STEP.toEvent(), step, entryPoint, fbUserId).addString("default_values", prefill)
                .addString("page_id", pageId).addString("email", email).addString("phone", phone).addString("account_name", accountName)
                .addString("category", category).addString("user_id", userId).addString("event_action", eventAction).log();
    }

    /**
     * Forwards to logEventPrimary with the same arguments, so both names send the same finish-step
     * event.
     */
    public static void logEventSecondary(String step, String entryPoint, String prefill, String pageId, String email, String phone, String accountName,
                                         String category, String userId, String eventAction, String fbUserId) {
        logEventPrimary(step, entryPoint, prefill, pageId, email, phone, accountName, category, userId, eventAction, fbUserId);
    }

    /** A step's error, with the values it was given. */
    public static void logErrorPrimary(String step, String entryPoint, String pageId, String email, String phone, String accountName, String category,
                                       String eventAction, String errorMessage, String fbUserId) {
        // Unlike the submit event, this one has no default_values or user_id, and it adds
        // error_message.
        buildEvent(RegistrationEvent.BUSINESS_SIGNUP_FINISH_STEP_ERROR.toEvent(), step, entryPoint, fbUserId).addString("page_id", pageId)
                .addString("email", email).addString("phone", phone).addString("account_name", accountName).addString("category", category)
                .addString("event_action", eventAction).addString("error_message", errorMessage).log();
    }

    /**
     * Forwards to logErrorPrimary with the same arguments.
     */
    public static void logErrorSecondary(String step, String entryPoint, String pageId, String email, String phone, String accountName, String category,
                                         String eventAction, String errorMessage, String fbUserId) {
        logErrorPrimary(step, entryPoint, pageId, email, phone, accountName, category, eventAction, errorMessage, fbUserId);
    }
}
