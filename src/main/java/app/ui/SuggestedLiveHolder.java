package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

// Where an ended live shows up to three suggested live videos: the ended overlay, its header and the row of cells;
// the ended video's view, cover and the overlay's content that they sit beside.
public final class SuggestedLiveHolder {
    public final ViewGroup root;
    public final View header;
    public final LinearLayout reelContainer;
    public View videoView;
    public View coverView;
    public ViewGroup container;

    public SuggestedLiveHolder(LiveOverlayHolder overlay) {
        this.root = (ViewGroup) overlay.root;
        this.header = overlay.root.findViewById(R.id.iglive_suggested_lives_header);
        this.reelContainer = (LinearLayout) overlay.root.findViewById(R.id.iglive_suggested_lives_container);
    }
}
