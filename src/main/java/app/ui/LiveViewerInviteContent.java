package app.ui;

/**
 * An invitation to watch a live video, sent in a direct message: the broadcast as it stands, or, when the viewer may not
 * see it, the server's placeholder title and message; and the text sent with it.
 */
public class LiveViewerInviteContent {
    public BroadcastState broadcastState;
    public String title;
    public String message;
    public String text = "";
}
