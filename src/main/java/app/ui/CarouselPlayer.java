package app.ui;

// Plays the videos of the feed posts and carousels that a list shows.
public class CarouselPlayer {
}
