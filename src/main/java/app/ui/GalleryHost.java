package app.ui;

// The thread screen whose message list moves with the composer's gallery.
public final class GalleryHost {
    public final DirectThreadFragment fragment;

    public GalleryHost(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }
}
