/*
 * Both factories fill an ApiRequestBuilder with no session, set POST and a path, add string params
 * and build; they differ in path, response type and whether the body is signed.
 */
package app.ui;

// The business sign-up's request that sends a phone number its sign-up code (accounts/send_signup_sms_code/); and a
// landing's login with the linked network's token (accounts/facebook_login/).
public final class FacebookLoginRequest {
    private FacebookLoginRequest() {
    }

    public static ApiRequest create(String phoneNumber, String deviceId, String androidId, String userId) {
        ApiRequestBuilder builder = new ApiRequestBuilder(null);
        builder.method = HttpMethod.POST;
        builder.path = "accounts/send_signup_sms_code/";
        // Only this request signs its body; its answer parses as ContactPointCheckResponse.
        return builder.setResponseClass(ContactPointCheckResponse.class).signBody().addParam("phone_number", phoneNumber)
                .addParam("device_id", deviceId).addParam("android_id", androidId).addParam("user_id", userId).build();
    }

    public static ApiRequest create(String deviceId, String externalDeviceId, String accessToken, boolean autoLogin, String source) {
        ApiRequestBuilder builder = new ApiRequestBuilder(null);
        builder.method = HttpMethod.POST;
        builder.path = "accounts/facebook_login/";
        // autologin goes as the text "true" or "false" via String.valueOf, and the answer parses
        // as LoginResponse.
        return builder.setResponseClass(LoginResponse.class).addParam("device_id", deviceId).addParam("external_device_id", externalDeviceId)
                .addParam("fb_access_token", accessToken).addParam("autologin", String.valueOf(autoLogin)).addParam("source", source).build();
    }
}
