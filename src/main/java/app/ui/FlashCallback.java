package app.ui;

// Receives the result of a camera operation.
public interface FlashCallback {
}
