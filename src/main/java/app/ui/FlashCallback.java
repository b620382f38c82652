package app.ui;

// SKELETON
public class FlashCallback {
}
