package app.ui;

// The account of the linked social network, as the account stand-in (AccountHelper) knows it.
public final class FacebookAccount {
    public static boolean isLinked(UserSession session) {
        return AccountHelper.isFacebookLinked(session);
    }

    public static String getDisplayName(UserSession session) {
        return isLinked(session) ? AccountHelper.getAccountInfo(session) : null;
    }
}
