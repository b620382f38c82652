package app.ui;

// Goes on with the step that was asked for while an album's items were still being rendered.
public interface ProcessingListener {
    void continueWith(Object step);
}
