package app.ui;

// Told when the user moves a camera text to another format.
public interface TextFormatListener {
    void onFormatChanged(GradientSet format, TextFormatEvent event);
}
