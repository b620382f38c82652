/*
 * Static helpers that turn a conversion step's user actions into BusinessConversionLogger events,
 * each tagged with the step, the entry point and the Facebook user id.
 */
package app.ui;

// Logs a business conversion step's start, skip, back press and the pages loader's hand-on (BusinessConversionLogger's
// events, for the page list).
public final class ConversionAnalytics {
    private ConversionAnalytics() {
    }

    public static void logStepStarted(String step, String entryPoint, RequestSink defaultValues, String fbUserId) {
        // A null sink logs the step start with null default values instead of failing; otherwise
        // only the sink's params reach the logger.
        BusinessConversionLogger.logStepStart(step, entryPoint, defaultValues == null ? null : defaultValues.params, fbUserId);
    }

    public static void logStepSkipped(String step, String entryPoint, String fbUserId) {
        BusinessConversionLogger.event("business_conversion_skip", step, entryPoint, fbUserId).log();
    }

    public static void logBackPressed(String step, String entryPoint, String component, String fbUserId) {
        // Only the back-press event carries an extra field: the component that was tapped.
        BusinessConversionLogger.event("business_conversion_tap_back", step, entryPoint, fbUserId).addString("component", component).log();
    }

    public static void logPagesLoaderRedirect(String step, String entryPoint, String fbUserId) {
        BusinessConversionLogger.event("business_conversion_pages_loader_redirect", step, entryPoint, fbUserId).log();
    }
}
