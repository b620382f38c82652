package app.ui;

/** Reel shares in a direct thread. */
public final class ReelShareUtil {
    private ReelShareUtil() {
    }

    // A share shows its story's picture only while the story is still up.
    public static boolean isEligible(UserSession userSession, ReelShareContent content) {
        return content != null && content.media != null;
    }
}
