/*
 * Declares four boolean experiment flags, each built with its name and false as its default value.
 */
package app.ui;

// The follow experiments' flags with their default values.
public final class FollowExperiments {
    public static final ExperimentValue<Boolean> FOLLOW_VISIBILITY = new ExperimentValue<>("FOLLOW_VISIBILITY", false);
    public static final ExperimentValue<Boolean> unfollowHoldout = new ExperimentValue<>("unfollowHoldout", false);
    public static final ExperimentValue<Boolean> hashtagFeedHoldout = new ExperimentValue<>("hashtagFeedHoldout", false);
    public static final ExperimentValue<Boolean> followButtonHoldout = new ExperimentValue<>("followButtonHoldout", false);

    /**
     * The private constructor stops instances from being made; only the static flags are used.
     */
    private FollowExperiments() {
    }
}
