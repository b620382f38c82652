package app.ui;

/** Whether a mention's text still names its user (mention text is typed in capitals). */
public final class UsernameMatcher {
    private UsernameMatcher() {
    }

    public static boolean matches(String username, CharSequence text) {
        return username != null && username.equalsIgnoreCase(text.toString());
    }
}
