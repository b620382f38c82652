package app.ui;

import java.util.HashMap;
import java.util.Map;

// Whether the home feed's header section has been shown, per account.
public final class FeedHeaderState {
    private static final Map<String, FeedHeaderState> INSTANCES = new HashMap<>();

    public boolean headerShown;

    public static synchronized FeedHeaderState getInstance(UserSession session) {
        FeedHeaderState state = INSTANCES.get(session.userId);
        if (state == null) {
            state = new FeedHeaderState();
            INSTANCES.put(session.userId, state);
        }
        return state;
    }
}
