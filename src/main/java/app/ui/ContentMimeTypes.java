package app.ui;

// The kinds of rich content the composer accepts from a keyboard.
public final class ContentMimeTypes {
    public static final String[] SUPPORTED = {"image/gif", "image/png", "image/jpeg", "image/webp"};
}
