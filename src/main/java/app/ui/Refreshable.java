package app.ui;

// A sectioned list adapter that keeps one state object per row or collection key, and whose top spacing follows the header above it.
public interface Refreshable {
    default SectionState getSection(String key) {
        return null;
    }

    default void setSpacing(int height) {
    }
}
