package app.ui;

import android.content.Context;

import com.dalnera.model.fbfriend.FbFriend;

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

    public static void logFriendEvent(SuggestionController controller, InviteLogEvent event, int position, FbFriend friend) {
        event.create(controller.analyticsModule, controller.userSession).addString("target_id", friend.getId()).addInt("position", position).log();
    }
}
