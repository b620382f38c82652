/*
 * Static answers about linked accounts for a session object. Only getUserId and getAccount look at
 * their argument, and both return null for anything that is not a UserSession. Every other method
 * returns a fixed value whatever it is given: null for ids, info, tokens and the linked page; 0
 * for the count; true for the unavailable, find-friends and contact-import checks; and false for
 * the rest.
 */
package app.ui;

// Stand-in for the linked social-network account service: no such account is ever linked here.
public final class AccountHelper {
    /**
     * Cannot be instantiated; every member is static.
     */
    private AccountHelper() {
    }

    public static String getUserId(Object session) {
        // Reads the userId field straight from the session; a null argument fails the instanceof
        // test and gives null.
        return session instanceof UserSession ? ((UserSession) session).userId : null;
    }

    public static UserSession getAccount(Object session) {
        return session instanceof UserSession ? (UserSession) session : null;
    }

    public static String getAccountId(Object user) {
        return null;
    }

    public static String getAccountInfo(Object session) {
        return null;
    }

    public static int getAccountCount(Object session) {
        return 0;
    }

    public static boolean isLoggedIn(Object session) {
        return false;
    }

    public static boolean isAccountEmpty(Object session) {
        return false;
    }

    public static boolean isAccountEligible(Object session) {
        return false;
    }

    public static boolean isAccountLinked(Object session) {
        return false;
    }

    /**
     * Always false, so AccountType.canLink always allows linking.
     */
    public static boolean isFacebookLinked(Object session) {
        return false;
    }

    public static boolean hasLinkedFacebook(Object session) {
        return false;
    }

    public static boolean hasFacebookAccount(Object session) {
        return false;
    }

    public static boolean isFacebookUnavailable(Object session) {
        return true;
    }

    public static boolean isFindFriendsEnabled(Object session) {
        return true;
    }

    public static boolean isContactImportEnabled(Object session) {
        return true;
    }

    public static boolean hasUpdateAvailable(Object session) {
        return false;
    }

    public static String getFbUserId(Object session) {
        return null;
    }

    public static String getFacebookUserId(Object session) {
        return null;
    }

    public static String getFbAccessToken(Object session) {
        return null;
    }

    public static String getFbAuthToken(Object session) {
        return null;
    }

    // The page of the linked account, if one is linked: none is, here.
    public static BusinessSummary getLinkedPage(Object session) {
        return null;
    }
}
