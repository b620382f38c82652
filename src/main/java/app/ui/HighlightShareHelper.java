package app.ui;

// Whether a highlight may be shared to the viewer's own story: only the viewer's own highlights, or those of a public account.
public final class HighlightShareHelper {
    private HighlightShareHelper() {
    }

    public static boolean canShareToStory(UserSession userSession, User owner) {
        if (owner == null) {
            return false;
        }
        return owner.equals(userSession.getCurrentUser()) || !owner.isPrivate();
    }
}
