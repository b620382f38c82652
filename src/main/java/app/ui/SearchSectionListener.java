package app.ui;

// The sticker tray section a search bar belongs to: its current tab decides what a search looks for.
public interface SearchSectionListener {
    MusicTabType getCurrentTab();

    default MusicTabType getSearchType() {
        return getCurrentTab();
    }
}
