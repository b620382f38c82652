package app.ui;

import android.view.View;
import com.dalnera.reels.fragment.ReelViewerFragment;

// The right arrow of the story viewer's fast navigation: goes on to the next item.
public final class ReelFastNavRightListener implements View.OnClickListener {
    public final ReelViewerFragment fragment;

    public ReelFastNavRightListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ReelViewerFragment.handleTapForward(this.fragment, null, null);
    }
}
