package app.ui;

// Loads a picture ahead of its being shown, so that scrolling to it finds it loaded.
public final class ImagePrefetcher {
    private ImagePrefetcher() {
    }

    public static void log(ImageLoadRequest request, UserSession userSession) {
        request.prefetch = !request.immediate;
        request.dispatch();
    }
}
