package app.ui;

import android.view.View;

// A tap on a story page's footer button: the viewer opens the reply composer for the item.
public final class ReelFooterClickListener implements View.OnClickListener {
    private final ReelInteractionListener listener;
    private final ReelGroup group;
    private final ReelItem item;

    public ReelFooterClickListener(ReelInteractionListener listener, ReelGroup group, ReelItem item) {
        this.listener = listener;
        this.group = group;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onMessageComposerRequested(this.group, this.item);
    }
}
