package app.ui;

import android.content.Context;

import java.util.Set;

// What the home feed's suggestion carousels work with: the screen's context, session and module, and where "view all" goes.
public abstract class SuggestionController {
    public final Context context;
    public final UserSession userSession;
    public final AnalyticsModule analyticsModule;
    public Set<String> impressionIds;

    public SuggestionController(Context context, UserSession userSession, AnalyticsModule analyticsModule) {
        this.context = context;
        this.userSession = userSession;
        this.analyticsModule = analyticsModule;
    }

    public abstract void viewAll();
}
