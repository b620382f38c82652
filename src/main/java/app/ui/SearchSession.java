package app.ui;

import java.util.UUID;

// One visit to the search screen; its events share the id. A screen of its own (find friends) prefixes the id
// with its own and makes a new one when the user comes back from a result.
public final class SearchSession {
    private final String prefix;
    public final UserSession userSession;
    public String searchSessionId;

    public SearchSession() {
        this(null, null);
    }

    public SearchSession(String prefix, UserSession userSession) {
        this.prefix = prefix;
        this.userSession = userSession;
        this.searchSessionId = createSessionId(this);
    }

    public static String createSessionId(SearchSession session) {
        String id = UUID.randomUUID().toString();
        return session.prefix == null ? id : session.prefix + "_" + id;
    }
}
