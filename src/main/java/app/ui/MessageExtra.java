package app.ui;

/**
 * A reply to a live video sent in a direct message: the broadcast as it stood (none once it is gone), the text sent with
 * it, and what the live viewer is handed for that broadcast when the reply opens it.
 */
public class MessageExtra {
    public BroadcastState broadcastState;
    public String text = "";
    public Object value;
}
