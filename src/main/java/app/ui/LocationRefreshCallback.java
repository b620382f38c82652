package app.ui;

// The sticker tray's place lookup past the cache, sent once while the tray lives.
public final class LocationRefreshCallback extends LocationRequestCallback {
    public LocationRefreshCallback(StickerTrayController tray) {
        super(tray);
    }
}
