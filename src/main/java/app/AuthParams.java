package app;

/** The realtime connection's sign-in: its credentials and how the server is to read them. */
public final class AuthParams {
    public final AuthCredentials credentials;
    public final String authType;

    public AuthParams(AuthCredentials credentials, String authType) {
        this.credentials = credentials;
        this.authType = authType;
    }
}
