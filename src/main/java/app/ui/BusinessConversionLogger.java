/*
 * Sends analytics events for the business conversion steps. event fills the fields all of them
 * share (step, entry point and fb_user_id), and each log method adds its own extras before calling
 * send. getAvailableOptions turns a BusinessInfo into a comma-separated string of its contact
 * options.
 */
package app.ui;

import com.dalnera.model.business.BusinessInfo;

// Logs the steps of switching to a business account: each step's start, proceed, cancel and data errors.
public final class BusinessConversionLogger {
    private BusinessConversionLogger() {
    }

    /**
     * This only builds the event. A caller must still add its fields and call send, as every
     * method here does.
     */
    static AnalyticsEvent event(String name, String step, String entryPoint, String fbUserId) {
        return AnalyticsEvent.create(name, null).addString("step", step).addString("entry_point", entryPoint).addString("fb_user_id", fbUserId);
    }

    public static void logStepStart(String step, String entryPoint, Object defaultValues, String fbUserId) {
        event("business_conversion_start_step", step, entryPoint, fbUserId).addExtra("default_values", defaultValues).send();
    }

    public static void logFetchDataError(String step, String entryPoint, String errorMessage, String fbUserId) {
        event("business_conversion_fetch_data_error", step, entryPoint, fbUserId).addString("error_message", errorMessage).send();
    }

    /** The contact options the business info offers: email, call and directions. */
    public static String getAvailableOptions(BusinessInfo info) {
        StringBuilder options = new StringBuilder();
        if (info.email != null) {
            options.append("email,");
        }
        if (info.phoneContact != null) {
            options.append("call,");
        }
        if (info.address != null) {
            options.append("directions,");
        }
        // Drops the trailing comma. If email and address are set, the result is
        // "email,directions". If nothing is set, the result is an empty string, never a lone
        // comma.
        return options.length() == 0 ? "" : options.substring(0, options.length() - 1);
    }

    public static void logProceed(String step, String entryPoint, String fbUserId) {
        event("business_conversion_proceed", step, entryPoint, fbUserId).send();
    }

    public static void logCancel(String step, String entryPoint, Object values, String fbUserId) {
        event("business_conversion_cancel", step, entryPoint, fbUserId).addExtra("default_values", values).send();
    }
}
