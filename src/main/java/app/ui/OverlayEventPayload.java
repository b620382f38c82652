package app.ui;

/** Opens the poll sticker editor on the camera's overlay hub, with the poll to edit (null for a new one). */
public final class OverlayEventPayload {
    public final PollOptionDrawable option;

    public OverlayEventPayload(PollOptionDrawable option) {
        this.option = option;
    }
}
