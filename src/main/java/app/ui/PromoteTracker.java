package app.ui;

// Logs where the user entered promotions from.
public final class PromoteTracker {
    private PromoteTracker() {
    }

    public static void logPromoteEntry(String entryPoint) {
        AnalyticsEventBuilder.createWithCategory("promote_entry", "promote").addString("entry_point", entryPoint).log();
    }
}
