package app.ui;

/** PixelGuideDelegate. */
public class PixelGuideDelegate {
}
