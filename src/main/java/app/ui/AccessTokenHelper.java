package app.ui;

// Stand-in: the linked network's sign-in service is not rebuilt, so no account holds an access token for it.
public final class AccessTokenHelper {
    private AccessTokenHelper() {
    }

    public static String getAccessToken(String userId) {
        return null;
    }
}
