package app.ui;

// The close friends experiments: whether the set up offer reads its newer text.
public final class CloseFriendsExperiments {
    public static final ExperimentValue<Boolean> v4Text = new ExperimentValue<>("close_friends_v4_text", false);

    private CloseFriendsExperiments() {
    }

    public static boolean isV4TextEnabled(UserSession userSession) {
        return v4Text.get(userSession);
    }
}
