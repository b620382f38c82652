package app.ui;

// The screen an action log's rows belong to: a tapped row hands it the name of the person the entry is about.
public interface ActionRowBinderConfig {
    void onQueryChanged(String query);
}
