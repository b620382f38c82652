package app.ui;

/** Kinds of direct message content. */
public class DirectMessageType {

    public static Object LIVE_VIEWER_INVITE;
    public static Object EXPIRING_MEDIA;
    public static Object STORY_SHARE;

    public static boolean values() {
        return false;
    }

    public String getKey() {
        return null;
    }

    public static Object fromString(Object p0) {
        return null;
    }
}
