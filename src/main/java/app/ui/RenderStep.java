package app.ui;

// A step the photo renderer runs on a queued request: UPLOAD renders the photo out for posting.
public enum RenderStep {
    UPLOAD
}
