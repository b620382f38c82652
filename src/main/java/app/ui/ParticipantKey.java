package app.ui;

/** Who a video call grid cell is for: the participant's id. */
public interface ParticipantKey {
    String getId();
}
