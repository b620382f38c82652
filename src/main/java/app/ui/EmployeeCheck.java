package app.ui;

/** Who counts as staff (nobody in this app) and whether a profile is the viewer's own. */
public final class EmployeeCheck {

    private EmployeeCheck() {
    }

    public static boolean isEmployee(UserSession userSession) {
        return false;
    }

    public static boolean shouldShowShakeIcon(UserSession userSession) {
        return isEmployee(userSession);
    }

    public static boolean isCurrentUser(UserSession userSession, String userId) {
        return userSession != null && userId != null && userId.equals(userSession.userId);
    }

    public static boolean isCurrentUser(UserSession userSession, User user) {
        return user != null && isCurrentUser(userSession, user.getId());
    }

    public static boolean isEligible(UserSession userSession, User user) {
        return isCurrentUser(userSession, user);
    }
}
