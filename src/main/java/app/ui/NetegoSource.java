package app.ui;

// The source of the home feed's suggestion carousels (people and businesses), told of their cards.
public interface NetegoSource extends CarouselListener {
}
