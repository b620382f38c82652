package app.ui;

import android.view.View;

// A tap on a story page's options button: the viewer shows the item's options unless the item is locked.
public final class ReelOptionsClickListener implements View.OnClickListener {
    private final ReelViewerHolder holder;
    private final ReelItemState state;
    private final ReelInteractionListener listener;
    private final ReelGroup group;
    private final ReelItem item;

    public ReelOptionsClickListener(ReelViewerHolder holder, ReelItemState state, ReelInteractionListener listener, ReelGroup group, ReelItem item) {
        this.holder = holder;
        this.state = state;
        this.listener = listener;
        this.group = group;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (!this.state.isLocked) {
            this.listener.showItemOptions(this.group, this.item);
        }
    }
}
