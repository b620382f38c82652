package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.dalnera.mainactivity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// What the explore units of a feed need to log a visit and open a contextual feed: the screen, its session and the rows seen.
public final class VisitContext {
    public final Context context;
    public final AnalyticsModule analyticsModule;
    public final SessionIdProvider sessionIdProvider;
    public final FragmentActivity fragmentManager;
    public final MainActivity mainActivity;
    public final String tabName;
    public final UserSession userSession;
    public final Set<String> seenRows = new LinkedHashSet<>();
    public final HashMap<String, String> extras = new HashMap<>();
    public final SeenItemLogger eventLogger = new SeenItemLogger();

    public VisitContext(Context context, AnalyticsModule analyticsModule, SessionIdProvider sessionIdProvider, FragmentActivity fragmentManager,
                        MainActivity mainActivity, String tabName, UserSession userSession) {
        this.context = context;
        this.analyticsModule = analyticsModule;
        this.sessionIdProvider = sessionIdProvider;
        this.fragmentManager = fragmentManager;
        this.mainActivity = mainActivity;
        this.tabName = tabName;
        this.userSession = userSession;
        this.extras.put("session_id", sessionIdProvider.getSessionId());
        this.extras.put("tab", tabName);
    }

    // Lists, in the order they were seen, the rows a visit has shown so far.
    public static final class SeenItemLogger {
        public List<String> getSeenItems(Set<String> seenRows) {
            return new ArrayList<>(seenRows);
        }
    }
}
