package app.ui;

/** Told when the empty inbox's "send message" button is tapped. */
public interface EmptyInboxListener {
    void onSendMessageClicked();
}
