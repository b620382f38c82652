package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation's video call event as a message: what happened, who it happened to, and the server's sentence for it
 * with the styled parts of that sentence (names in bold, colours, links).
 */
public class VideoCallEvent {
    public VideoCallEventType type = VideoCallEventType.UNKNOWN;
    public String participantId;
    public String description;
    public final List<TextEntity> entities = new ArrayList<>();
}
