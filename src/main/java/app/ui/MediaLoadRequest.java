package app.ui;

/** MediaLoadRequest. */
public class MediaLoadRequest {
}
