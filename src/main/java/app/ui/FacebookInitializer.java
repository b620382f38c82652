package app.ui;

// Stand-in for the linked social network's SDK, which is not rebuilt: it starts, logs and launches nothing.
public class FacebookInitializer {

    public static void initialize(Object p0, Object p1, Object p2) {
    }

    public static void logFacebookEvent(Object p0, Object p1, Object p2) {
    }

    public static void launch(Object p0, Object p1, Object p2) {
    }
}
