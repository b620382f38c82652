package app.ui;

// Hands the places the sticker tray's lookup found to the editor, for its location sticker.
public class LocationRequestCallback extends RequestCallback<Object> {
    public final StickerTrayController tray;

    public LocationRequestCallback(StickerTrayController tray) {
        this.tray = tray;
    }

    @Override
    public void onSuccess(Object result) {
        if (this.tray.emojiSource.scrubCallbacks instanceof DrawingEditorController) {
            ((DrawingEditorController) this.tray.emojiSource.scrubCallbacks).nearbyPlaces = ((PlaceSearchResponse) result).getPlaces();
        }
    }
}
