package app.ui;

// A canvas photo as the viewer shows it: its image in the sizes the server offers.
public final class PhotoViewModel {
    public final CanvasImage image;

    public PhotoViewModel(CanvasImage image) {
        this.image = image;
    }
}
