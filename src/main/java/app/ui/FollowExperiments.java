package app.ui;

// The follow experiments' flags with their default values.
public final class FollowExperiments {
    public static final ExperimentValue<Boolean> FOLLOW_VISIBILITY = new ExperimentValue<>("FOLLOW_VISIBILITY", false);

    private FollowExperiments() {
    }
}
