package app.ui;

public class ExperimentConfig {

    public static String secondaryTrayTitle;

    public static boolean isDividerEnabled() {
        return false;
    }

    public static boolean isCompactLayout() {
        return false;
    }
}
