package app.ui;

/** Writes feed responses to the cache. */
public class FeedCacheWriter {

    public static void write(Object p0, Object p1) {
    }

    public static void save(Object p0, Object p1) {
    }
}
