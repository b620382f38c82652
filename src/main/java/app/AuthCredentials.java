package app;

/** Who the realtime connection signs in as: the user id and the session cookie; EMPTY when there is no session. */
public final class AuthCredentials {
    public static final AuthCredentials EMPTY = new AuthCredentials("", "");
    public final String userId;
    public final String cookie;

    private AuthCredentials(String userId, String cookie) {
        this.userId = userId;
        this.cookie = cookie;
    }

    public static AuthCredentials create(String userId, String cookie) {
        return new AuthCredentials(userId, cookie);
    }
}
