/*
 * Static helpers for the business contact step's analytics. fromBusinessInfo copies email,
 * dialable phone, street and page id into an event. buildEvent starts the tap-component event with
 * step, entry point, component and user id. logBackPress hands the back key on to
 * BusinessConversionLogger's cancel log.
 */
package app.ui;

import com.dalnera.model.business.BusinessInfo;

// Logs the contact review step: the back key, the change-contact tap, and the contact values it shows.
public final class ContactAnalytics {
    private ContactAnalytics() {
    }

    public static AnalyticsEvent fromBusinessInfo(BusinessInfo info) {
        if (info == null) {
            // No business info gives no event, so callers get null.
            return null;
        }
        // A missing phone contact or address puts a null value in its place instead of failing.
        return AnalyticsEvent.create().addString("email", info.email).addString("phone", info.phoneContact == null ? null : info.phoneContact.dialableNumber)
                .addString("address", info.address == null ? null : info.address.street).addString("page_id", info.pageId);
    }

    public static AnalyticsEventBuilder buildEvent(String step, String entryPoint, String component, String userId) {
        return new AnalyticsEventBuilder("business_conversion_tap_component", null).addString("step", step).addString("entry_point", entryPoint)
                .addString("component", component).addString("fb_user_id", userId);
    }

    public static void logBackPress(String step, String entryPoint, Object values, String userId) {
        BusinessConversionLogger.logCancel(step, entryPoint, values, userId);
    }
}
