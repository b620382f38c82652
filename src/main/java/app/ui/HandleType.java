package app.ui;

// SKELETON
public enum HandleType {
    EMOJI, RING, USER
}
