package app.ui;

/** OverlayController. */
public class OverlayController {
}
