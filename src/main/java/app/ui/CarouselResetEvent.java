package app.ui;

// Posted when a suggested users carousel row is bound anew: its impressions are counted afresh.
public final class CarouselResetEvent implements Event {
}
