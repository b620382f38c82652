package app.ui;

// The sticker tray section a search bar belongs to: its tab decides what a search looks for. A section names its tab one way or the other; each name hands on to the other.
public interface SearchSectionListener {
    default MusicTabType getTabType() {
        return getCurrentTab();
    }

    default MusicTabType getCurrentTab() {
        return getTabType();
    }

    default MusicTabType getSearchType() {
        return getCurrentTab();
    }
}
