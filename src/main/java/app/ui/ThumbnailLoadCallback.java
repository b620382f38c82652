package app.ui;

public class ThumbnailLoadCallback {
}
