package app.ui;

/** The answer to saving the viewer's story settings: its status only. */
public final class MediaOptionsResponse extends ApiResponse {
}
