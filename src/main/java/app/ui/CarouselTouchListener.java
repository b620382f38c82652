package app.ui;

// Told which page of a collection post's carousel was tapped.
public interface CarouselTouchListener {
    void onCarouselPageTapped(Media media, CarouselState state, int index);
}
