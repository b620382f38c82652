package app.ui;

/** Whether the account's inbox shows its threads' recipients (every signed-in account does). */
public final class InboxEnabledChecker {
    private InboxEnabledChecker() {
    }

    public static boolean isEnabled(UserSession session) {
        return session != null && session.userId != null;
    }
}
