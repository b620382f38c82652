package app.ui;

// The linked blog's share options for its account (ameba/share_options/, on the blog's API, which the backend's
// stand-in answers), asked with the account's access token.
public final class AmebaOptionsRequest {
    public final String path = "ameba/share_options/";
    public final String userId;
    public final String accessToken;

    public AmebaOptionsRequest(String userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }
}
