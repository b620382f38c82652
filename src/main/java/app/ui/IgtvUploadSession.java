package app.ui;

import android.os.Bundle;

import java.util.UUID;

// One long-video upload, from the picked video to its post: the ids its steps and their events share.
public final class IgtvUploadSession {
    public final String sessionId;
    public final String creationSessionId;

    public IgtvUploadSession(String sessionId, String creationSessionId) {
        this.sessionId = sessionId != null ? sessionId : UUID.randomUUID().toString();
        this.creationSessionId = creationSessionId != null ? creationSessionId : UUID.randomUUID().toString();
    }

    // The upload that a step's arguments name, or a new one.
    public static IgtvUploadSession fromArguments(Bundle arguments) {
        return new IgtvUploadSession(arguments.getString("igtv_session_id_arg"), arguments.getString("igtv_creation_session_id_arg"));
    }
}
