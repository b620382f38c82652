package app.ui;

// A sectioned list adapter that keeps one state object per row or collection key.
public interface Refreshable {
    SectionState getSection(String key);
}
