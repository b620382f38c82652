package app.ui;

import android.content.Context;

// A device account's sign-in: the backend is asked which account has this email, with the account's token
// (accounts/google_token_users/).
public final class AccountRequests {
    private AccountRequests() {
    }

    public static ApiRequest createRequest(Context context, String email, String token) {
        ApiRequestBuilder builder = new ApiRequestBuilder(null);
        builder.method = HttpMethod.POST;
        return builder.setPath("accounts/google_token_users/").addParam("email", email).addParam("google_tokens", token)
                .addParam("device_id", DeviceInfo.getDeviceId(context)).setResponseType(LoginResponse.class).build();
    }
}
