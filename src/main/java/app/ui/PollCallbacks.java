package app.ui;

// Told when the owner of a story taps its poll sticker.
public interface PollCallbacks {
    void onPollStickerTapped(PollViewHolder holder);
}
