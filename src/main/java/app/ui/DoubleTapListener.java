package app.ui;

/** Told how far a message's text moves aside for its send status, as the status animates. */
public interface DoubleTapListener {
    void onOffsetChanged(float offset);
}
