package app.ui;

// The canvas player's analytics: no events are sent for a canvas, only its watch time is kept by the player.
public final class CanvasAnalytics {
}
