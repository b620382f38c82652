package app.ui;

/** Runs feed actions against the server. */
public class FeedActionService {

    public static FeedActionService getInstance(Object p0) {
        return null;
    }

    public static void hideMedia(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9) {
    }
}
