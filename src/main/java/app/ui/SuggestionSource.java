package app.ui;

// The home feed's account suggestion units and the name each is logged under.
public enum SuggestionSource {
    MAIN_FEED_PYML("feed_timeline_pyml"),
    MAIN_FEED_AYMF("feed_timeline_aymf");

    public final String moduleName;

    SuggestionSource(String moduleName) {
        this.moduleName = moduleName;
    }
}
