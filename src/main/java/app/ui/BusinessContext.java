package app.ui;

// The business side of the account in use: whether it is a business, and the social context line fetched for a switch to one.
public final class BusinessContext {
    private static String socialContext;

    private BusinessContext() {
    }

    public static synchronized String get() {
        return socialContext;
    }

    public static synchronized String getSocialContext() {
        return socialContext;
    }

    public static synchronized void set(String context) {
        socialContext = context;
    }

    public static boolean isBusiness(UserSession session) {
        return session != null && session.getUser() != null && session.getUser().isBusinessAccount();
    }

    // The account that a story is posted for, when that account is a business; null otherwise.
    public static User fromSession(UserSession session) {
        return isBusiness(session) ? session.getUser() : null;
    }
}
