package app.ui;

// The static search bar row that a search list shows in its null state, before any text is typed.
public final class NullStateItem {
}
