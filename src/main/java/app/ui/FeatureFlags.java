package app.ui;

/** Device and role features. */
public class FeatureFlags {

    public static boolean isEnabled() {
        return false;
    }

    public boolean isTablet() {
        return false;
    }

    public Object getBroadcastRole() {
        return null;
    }

    public boolean isEnabled(int p0) {
        return false;
    }

    public boolean hasPinnedComment() {
        return false;
    }

    public Object getRole() {
        return null;
    }
}
