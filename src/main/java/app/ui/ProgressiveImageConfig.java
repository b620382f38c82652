package app.ui;

/** ProgressiveImageConfig. */
public class ProgressiveImageConfig {
}
