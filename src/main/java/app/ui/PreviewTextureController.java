package app.ui;

/** PreviewTextureController. */
public class PreviewTextureController {
}
