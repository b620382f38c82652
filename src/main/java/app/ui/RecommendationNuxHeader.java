package app.ui;

// The NUX card that leads a hashtag recommendation carousel, before its hashtag and account cards.
public final class RecommendationNuxHeader {
}
