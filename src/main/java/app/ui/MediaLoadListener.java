package app.ui;

/** Told when the media a row asked to open stops loading before it shows. */
public interface MediaLoadListener {
    void onCancelled();
}
