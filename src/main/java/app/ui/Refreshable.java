package app.ui;

// A feed list whose top spacing follows the header above it.
public interface Refreshable {
    default void setSpacing(int height) {
    }
}
