package app.ui;

// A filter's thumbnail asked for: the filter's id and who shows it.
public final class ThumbnailLoadRequest {
    public final int id;
    public final IconLoadListener listener;

    public ThumbnailLoadRequest(int id, IconLoadListener listener) {
        this.id = id;
        this.listener = listener;
    }
}
