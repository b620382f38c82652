package app.ui;

// A feed list adapter: it may keep one state object per row or collection key, and its top spacing follows the header above it.
public interface Refreshable {
    default SectionState getSection(String key) {
        return null;
    }

    default void setSpacing(int height) {
    }

    default CollectionState getSectionForKey(String key) {
        return null;
    }
}
