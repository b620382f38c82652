package app.ui;

// The settings screens' experiment gates.
public final class SettingsExperiments {
    /** On, the time spent row stands in its own category rather than among the account rows. */
    public static final ExperimentValue<Boolean> timeSpentCategory = new ExperimentValue<>("timeSpentCategory", false);
    /** On, the profile's options open the settings by category, with search, instead of the single list. */
    public static final ExperimentValue<Boolean> settingsRedesign = new ExperimentValue<>("settingsRedesign", false);
    public static final ExperimentValue<Boolean> ordersSettings = new ExperimentValue<>("ordersSettings", false);

    public static boolean isEnabled(UserSession session) {
        return timeSpentCategory.get(session);
    }

    public static boolean ordersEnabled(UserSession session) {
        return ordersSettings.get(session);
    }

    public static boolean timeSpentEnabled(UserSession session) {
        return ExperimentFlags.timeSpent.get(session);
    }
}
