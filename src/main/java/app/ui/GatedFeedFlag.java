package app.ui;

/** Whether the main feed listens for gated feed events: an experiment flag the server sets. */
public final class GatedFeedFlag {
    public static final ExperimentValue<Boolean> GATED_FEED = new ExperimentValue<>("GATED_FEED", false);

    private GatedFeedFlag() {
    }

    public static boolean isEnabled() {
        return GATED_FEED.get().booleanValue();
    }
}
