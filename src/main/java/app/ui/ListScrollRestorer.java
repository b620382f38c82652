package app.ui;

import com.dalnera.ui.widget.search.StickySearchBarAnimationHelper;

// Puts the list with the sticky search bar back where it was: its bar's row at the kept offset.
public final class ListScrollRestorer implements Runnable {
    private final StickySearchBarAnimationHelper helper;

    public ListScrollRestorer(StickySearchBarAnimationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (this.helper.mListView != null) {
            this.helper.mListView.setSelectionFromTop(this.helper.listPosition, this.helper.scrollOffset);
        }
    }
}
