package app.ui;

// Told which friends list was picked in the sticker tray, to place it as a sticker.
public interface FriendStickerCallbacks {
    void onFriendsStickerSelected(PeopleStickerData friendsList);
}
