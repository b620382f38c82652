package app.ui;

// What the feed does when a post's feedback area is tapped.
public interface FeedMediaActions {
    void onCtaClicked(FeedItem item, CarouselState state);
}
