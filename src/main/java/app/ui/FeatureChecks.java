package app.ui;

// Whether a sticky header section's row animations are on: either of its two experiments turns them on.
public final class FeatureChecks {
    public static final ExperimentValue<Boolean> PRIMARY = new ExperimentValue<>("stickyHeaderAnimationsPrimary", false);
    public static final ExperimentValue<Boolean> SECONDARY = new ExperimentValue<>("stickyHeaderAnimationsSecondary", false);

    private FeatureChecks() {
    }

    public static boolean isPrimaryEnabled() {
        return PRIMARY.get();
    }

    public static boolean isSecondaryEnabled() {
        return SECONDARY.get();
    }
}
