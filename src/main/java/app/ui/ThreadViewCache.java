package app.ui;

/** The thread row last opened from the inbox, kept while its screen opens. */
public final class ThreadViewCache {
    public static Object current;

    private ThreadViewCache() {
    }
}
