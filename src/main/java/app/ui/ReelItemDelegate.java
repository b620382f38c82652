package app.ui;

// What a story viewer page hands its bound item's actions to.
public interface ReelItemDelegate {
}
