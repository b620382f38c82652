package app.ui;

public class ThumbnailClickListener {
}
