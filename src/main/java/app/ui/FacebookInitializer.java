package app.ui;

/** Initializes the linked-account integration. */
public class FacebookInitializer {

    public static void initialize(Object p0, Object p1, Object p2) {
    }

    public static void logFacebookEvent(Object p0, Object p1, Object p2) {
    }

    public static void launch(Object p0, Object p1, Object p2) {
    }
}
