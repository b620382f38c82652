package app.ui;

// The sticker tray's first place lookup, which may answer from the cache.
public final class LocationReadCallback extends LocationRequestCallback {
    public LocationReadCallback(StickerTrayController tray) {
        super(tray);
    }
}
