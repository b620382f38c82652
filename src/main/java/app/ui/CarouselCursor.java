package app.ui;

// The slot of a carousel that a tapped item stands in.
public final class CarouselCursor {
    private final int position;

    public CarouselCursor(int position) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }
}
