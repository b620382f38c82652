package app.ui;

// The events of a long-video upload's steps, each with its upload's session ids.
public final class IgtvUploadEvents {
    private IgtvUploadEvents() {
    }

    public static AnalyticsEvent create(IgtvUploadSession session, String name) {
        return AnalyticsEvent.create(name, "igtv_upload").addString("igtv_session_id", session.sessionId).addString("igtv_creation_session_id", session.creationSessionId);
    }
}
