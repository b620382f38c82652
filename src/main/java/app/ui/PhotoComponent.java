package app.ui;

// A canvas story's photo component, shown at a width in percent of the canvas.
public final class PhotoComponent {
    public final CanvasComponent component;
    public final int widthPercent;

    public PhotoComponent(CanvasComponent component, int widthPercent) {
        this.component = component;
        this.widthPercent = widthPercent;
    }

    public PhotoViewModel toViewModel() {
        return new PhotoViewModel(this.component.image);
    }
}
