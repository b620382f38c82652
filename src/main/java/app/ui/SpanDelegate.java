package app.ui;

// Handles taps on the clickable spans (usernames, brands, venues) of a feed row's texts.
public interface SpanDelegate {
}
