package app.ui;

import android.widget.AbsListView;

// The home feed's ScrollListenerChain: hands a list's scroll events on to every listener added to it, in the order they were added; a null listener is not added.
public final class ScrollListenerGroup extends ScrollListenerChain {
    @Override
    public void add(AbsListView.OnScrollListener listener) {
        if (listener != null) {
            super.add(listener);
        }
    }
}
