package app.ui;

/** One participant's cell of the video call grid: who it is for and its place in the grid. */
public final class ParticipantGridItem {
    public final ParticipantKey key;
    public int order;

    public ParticipantGridItem(ParticipantKey key, int order) {
        this.key = key;
        this.order = order;
    }
}
