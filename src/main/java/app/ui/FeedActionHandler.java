package app.ui;

public class FeedActionHandler extends FeedActions {

    public Object fragment;
    public UserSession userSession;

    public static void onMenuAction(Object p0, Object p1, Object p2, Object p3) {
    }

    public static void handleAction(Object p0, Object p1, Object p2, Object p3) {
    }

    public static void handle(Object p0, Object p1, Object p2, Object p3) {
    }
}
