package app.ui;

import android.view.View;
import com.dalnera.reels.fragment.ReelViewerFragment;

// The camera button of the story viewer's reply composer: opens a visual reply to the item's owner.
public final class ReelCameraClickListener implements View.OnClickListener {
    public final ReelViewerFragment fragment;

    public ReelCameraClickListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ReelItem item = this.fragment.getCurrentItem();
        if (item != null) {
            this.fragment.openVisualReply(item.owner, null, null);
        }
    }
}
