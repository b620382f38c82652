package app.ui;

// Takes the path of the medium picked in a capture's gallery.
public interface CaptureCallback {
    void onSelected(String path);
}
