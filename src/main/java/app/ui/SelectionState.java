package app.ui;

import android.os.Bundle;

// What a picker has selected (a story item or a media) and whether its search is open.
public final class SelectionState {
    public ReelItem reelItem;
    public Media media;
    public boolean searchOpen;
    public Bundle options;

    public void onSearchOpened() {
        this.searchOpen = true;
    }

    public void onSearchClosed() {
        this.searchOpen = false;
    }
}
