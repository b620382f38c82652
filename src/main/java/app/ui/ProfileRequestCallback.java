package app.ui;

// Keeps the places near the capture (location_search/, asked on entering review) on the editor for its location sticker.
public final class ProfileRequestCallback extends RequestCallback<Object> {
    public final DrawingEditorController editor;

    public ProfileRequestCallback(DrawingEditorController editor) {
        this.editor = editor;
    }

    @Override
    public void onSuccess(Object result) {
        this.editor.nearbyPlaces = ((PlaceSearchResponse) result).getPlaces();
    }
}
