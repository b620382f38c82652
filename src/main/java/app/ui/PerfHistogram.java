package app.ui;

import java.util.HashMap;
import java.util.Map;

// The app's timing histograms by name; a histogram takes samples only once it has been set up here.
public final class PerfHistogram {
    private static final PerfHistogram INSTANCE = new PerfHistogram();

    public final Map<String, HistogramTimer> timers = new HashMap<>();

    public static PerfHistogram getInstance() {
        return INSTANCE;
    }
}
