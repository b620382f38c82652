package app.ui;

// Logs what happens to a megaphone on a surface; a megaphone's impression is logged once.
public final class MegaphoneLogger {
    private MegaphoneLogger() {
    }

    public static void log(UserSession session, FeedItem item, MegaphoneAction action, MegaphoneSurface surface) {
        if (action == MegaphoneAction.SEEN) {
            if (item.wasLogged()) {
                return;
            }
            item.markLogged();
        }
        AnalyticsEvent.create("megaphone_" + action.name, null)
                .addString("megaphone_id", item.id)
                .addString("surface", surface.name)
                .addString("user_id", session.userId)
                .send();
    }
}
