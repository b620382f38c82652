package app.ui;

// The key a story viewer's item state is kept under: its reel owner and its place in the reel.
public final class ReelKeys {
    private ReelKeys() {
    }

    public static String keyFor(String ownerId, int position) {
        return ownerId + "_" + position;
    }
}
