package app.ui;

import android.view.View;

// A story viewer page as its hints see it: the views a hint can point at.
public interface ReelViewerHolderBase {
    default View getTitleView() {
        return null;
    }

    default View getBottomBar() {
        return null;
    }
}
