package app.ui;

// A photo just captured or imported, waiting in the composer.
public class CaptureDraft extends MediaRecord {
    public boolean isImported;
}
