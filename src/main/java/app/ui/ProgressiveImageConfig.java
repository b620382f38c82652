package app.ui;

/** How an image view shows a progressively loaded image: scans in order until the full image. */
public class ProgressiveImageConfig {
}
