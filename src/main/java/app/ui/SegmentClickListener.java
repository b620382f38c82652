package app.ui;

import android.view.View;

// A tap on one label of the reel type selector switches the viewer to that reel, unless it is the one shown.
public final class SegmentClickListener implements View.OnClickListener {
    public final boolean current;
    public final ReelInteractionListener callback;
    public final ReelGroup group;
    public final ReelModel reel;
    public final ReelItem item;
    public final DirectConstants directConstants;

    public SegmentClickListener(boolean current, ReelInteractionListener callback, ReelGroup group, ReelModel reel, ReelItem item, DirectConstants directConstants) {
        this.current = current;
        this.callback = callback;
        this.group = group;
        this.reel = reel;
        this.item = item;
        this.directConstants = directConstants;
    }

    @Override
    public void onClick(View view) {
        if (!this.current) {
            this.callback.onReelSelected(this.group, this.reel, this.item, true);
        }
    }
}
