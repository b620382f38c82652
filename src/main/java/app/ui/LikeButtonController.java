package app.ui;

// Drives the like button of a comment row once its stub is inflated.
public final class LikeButtonController {
}
