package app.ui;

// Refills the friends sticker list when the friends lists change.
public final class FriendsChangedListener implements EventListener {
    private final FriendStickerChooser chooser;

    public FriendsChangedListener(FriendStickerChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onEvent(Event event) {
        FriendStickerChooser.refreshAdapter(this.chooser);
    }
}
