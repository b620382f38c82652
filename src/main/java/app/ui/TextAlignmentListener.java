package app.ui;

// Told when text takes a new alignment.
public interface TextAlignmentListener {
    void onAlignmentChanged(TextAlignment alignment);
}
