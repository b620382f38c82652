package app.ui;

// The Facebook token that the viewer signed in with on this device, and the Facebook user id it belongs to.
public final class FirstPartyTokenStore {
    private static final FirstPartyTokenStore INSTANCE = new FirstPartyTokenStore();

    private String userId;
    private String token;

    public static FirstPartyTokenStore getInstance() {
        return INSTANCE;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized void setToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
