package app.ui;

/** The metric and time span a story insights list is filtered by, as their keys. */
public final class StoryFilters {
    public final String metric;
    public final String timeframe;

    public StoryFilters(String metric, String timeframe) {
        this.metric = metric;
        this.timeframe = timeframe;
    }
}
