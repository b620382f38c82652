package app;

// The highlights feature's entry, one for the app; it makes its own screens.
public final class HighlightsPlugin {
    public static final HighlightsPlugin INSTANCE = new HighlightsPlugin();

    public HighlightsPlugin getFragmentFactory() {
        return this;
    }
}
