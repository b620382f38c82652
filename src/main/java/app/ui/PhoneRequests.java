package app.ui;

/** The account's phone requests: SMS notifications on, and the confirmation of a phone number. */
public final class PhoneRequests {
    private PhoneRequests() {
    }

    public static ApiTask enableSmsNotifications(UserSession session) {
        return new ApiRequestBuilder(session).path("accounts/enable_sms_notifications/").configurePost().build();
    }

    public static ApiTask confirmPhoneNumber(UserSession session, String phoneNumber) {
        return new ApiRequestBuilder(session).path("accounts/send_confirm_phone_number/").configurePost().addParam("phone_number", phoneNumber).build();
    }
}
