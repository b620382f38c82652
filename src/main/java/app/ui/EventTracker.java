package app.ui;

public class EventTracker {

    public static void notifyDataSetChanged(ProfileFeedController p0, int p1) {
    }

    public static void notifyDataSetChanged(NewsfeedAdapter p0, int p1) {
    }

    public static void notifyDataSetChanged(CarouselAdapter p0, int p1) {
    }

    public static void logEvent(Object p0, int p1) {
    }

    public static void logEvent(FeedController p0, int p1) {
    }
}
