package app.ui;

// Builds the edit screen's requests: the editable profile of the signed-in user, and the check of a typed username.
public final class ApiRequestFactory2 {
    private ApiRequestFactory2() {
    }

    public static ApiRequest businessPages(UserSession session) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.GET;
        return builder.setPath("accounts/current_user/").addParam("edit", "true").setResponseType(ProfileResponse.class).build();
    }

    public static ApiRequest usernameCheck(UserSession session, String username) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        return builder.setPath("users/check_username/").addParam("username", username).setResponseType(UsernameCheck.class).build();
    }
}
