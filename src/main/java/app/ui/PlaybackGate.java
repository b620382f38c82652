package app.ui;

// Whether grid videos may start by themselves for a session: the user's autoplay setting.
public final class PlaybackGate {
    public static boolean allowsAutoplay(UserSession session) {
        return NuxHelper.isAutoPlayEnabled(session, null);
    }
}
