package app.ui;

// A featured explore post shows its own label (caption) only when it carries no social reason of its own.
public final class SpotlightBadgeUtils {
    private SpotlightBadgeUtils() {
    }

    public static boolean shouldHideLabel(SpotlightItem item, SpotlightItemData data) {
        return data == null || data.discoveryInfo == null;
    }
}
