package app.ui;

/** Counts the pages a list has asked for; a new filter starts it again. */
public final class ActivityCounter {
    public int count;

    public static void reset(Object counter) {
        if (counter instanceof ActivityCounter) {
            ((ActivityCounter) counter).count = 0;
        }
    }
}
