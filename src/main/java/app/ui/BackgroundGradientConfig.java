package app.ui;

// Whether a captured photo keeps the background gradient of its colours.
public final class BackgroundGradientConfig {
    public static final ExperimentValue<Boolean> BACKGROUND_GRADIENT = new ExperimentValue<>("BACKGROUND_GRADIENT", false);

    public static boolean isEnabled() {
        return BACKGROUND_GRADIENT.get();
    }
}
