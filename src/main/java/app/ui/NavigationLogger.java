package app.ui;

/** Holds the entry point that the next opened screen logs. */
public final class NavigationLogger {
    public static String entryPoint;

    public static void setEntryPoint(String point) {
        entryPoint = point;
    }
}
