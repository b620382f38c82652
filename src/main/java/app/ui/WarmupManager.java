package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// Keeps the live streaming connection warm while the capture screen shows. The streaming engine is a device this app
// does not rebuild: warming up only marks the connection as held, for its release later.
public final class WarmupManager {
    private static final Map<String, WarmupManager> MANAGERS = new HashMap<>();

    public final Context context;
    public final SessionProvider sessionProvider;
    public final Connection connection = new Connection();
    public boolean warmedUp;

    private WarmupManager(Context context, final UserSession session) {
        this.context = context;
        this.sessionProvider = new SessionProvider(session);
    }

    public static synchronized WarmupManager get(Context context, UserSession session) {
        WarmupManager manager = MANAGERS.get(session.userId);
        if (manager == null) {
            manager = new WarmupManager(context.getApplicationContext(), session);
            MANAGERS.put(session.userId, manager);
        }
        return manager;
    }

    public final void warmUp() {
        this.connection.held = true;
    }

    // The streaming connection as held or released.
    public static final class Connection {
        public boolean held;
    }

    // The account the connection is warmed for.
    public static final class SessionProvider {
        private final UserSession session;

        SessionProvider(UserSession session) {
            this.session = session;
        }

        public UserSession get() {
            return this.session;
        }
    }
}
