package app.ui;

// The source of the home feed's account suggestion section: told of its cards as the people carousels are.
public interface NetegoSource2 extends CarouselListener {
}
