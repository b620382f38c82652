package app.ui;

// Logs a tap on a profile: what was tapped, how the viewer stands to the owner, and the post last shown.
public final class ProfileTapLogger {
    private ProfileTapLogger() {
    }

    public static void logTap(AnalyticsModule module, String event, ReelViewState viewState, String profileId, String trackingToken, String trackingId) {
        AnalyticsEvent.create(event, module)
                .put("entity_relationship", viewState.value)
                .put("profile_user_id", profileId)
                .put("m_t", trackingToken)
                .put("m_k", trackingId)
                .log();
    }
}
