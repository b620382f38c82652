package app.ui;

// A canvas story's header as the viewer shows it: its image, if the header has one.
public final class HeaderViewModel {
    public final CanvasImage image;

    public HeaderViewModel(HeaderComponent header) {
        this.image = header.component.image;
    }
}
