package app.ui;

// The business sign-up's request that sends a phone number its sign-up code (accounts/send_signup_sms_code/).
public final class FacebookLoginRequest {
    private FacebookLoginRequest() {
    }

    public static ApiRequest create(String phoneNumber, String deviceId, String androidId, String userId) {
        ApiRequestBuilder builder = new ApiRequestBuilder(null);
        builder.method = HttpMethod.POST;
        builder.path = "accounts/send_signup_sms_code/";
        return builder.setResponseClass(ContactPointCheckResponse.class).signBody().addParam("phone_number", phoneNumber)
                .addParam("device_id", deviceId).addParam("android_id", androidId).addParam("user_id", userId).build();
    }
}
