/*
 * Built from the logged-in User and token, copying the id and username into final fields, and
 * carrying a map of services keyed by class. Every id getter returns userId, and session,
 * getAccount and getCapabilities return the session itself. destroy marks the session logged out
 * and empties the map, so get then returns null for every class.
 */
package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// The logged-in user's session: the current user, its token and the per-session services.
public final class UserSession implements AnalyticsSession {
    public final String userId;
    public final String id;
    public final String token;
    public final String username;
    public final UserSession session;
    public boolean destroyed;
    public final Context context = AppContext.get();
    private final User user;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public UserSession(User user, String token) {
        this.user = user;
        this.userId = user.getId();
        this.id = this.userId;
        this.username = user.getUsername();
        this.token = token;
        this.session = this;
    }

    public User getUser() {
        return this.user;
    }

    public User getCurrentUser() {
        return this.user;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getCurrentUserId() {
        return this.userId;
    }

    public String getId() {
        return this.userId;
    }

    public String getSessionId() {
        return this.userId;
    }

    public String getToken() {
        return this.token;
    }

    public UserSession getAccount() {
        return this;
    }

    public UserSession getCapabilities() {
        return this;
    }

    /** Insights are a business account's. */
    public boolean isInsightsEnabled() {
        return getUser() != null && getUser().isBusinessAccount();
    }

    // Logged in until logged out: the signed-in account's session (SignedInAccount) holds no token of a sign-in service.
    public boolean isLoggedIn() {
        return !this.destroyed;
    }

    public boolean isFreeDataEnabled() {
        return false;
    }

    /**
     * Shares one lock with put, putService and destroy. Returns null for a class never registered.
     * It throws ClassCastException if putService stored an object of another type under cls.
     */
    public synchronized <T> T get(Class<T> cls) {
        return cls.cast(this.services.get(cls));
    }

    public synchronized <T> void put(Class<T> cls, T service) {
        this.services.put(cls, service);
    }

    public <T> T getService(Class<T> cls) {
        return get(cls);
    }

    public synchronized void putService(Class cls, Object service) {
        this.services.put(cls, service);
    }

    public synchronized void destroy() {
        this.destroyed = true;
        this.services.clear();
    }
}
