package app.ui;

import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** The story viewer's fast navigation back button: goes to the previous item. */
public class ReelFastNavLeftListener implements View.OnClickListener {
    private final ReelViewerFragment fragment;

    public ReelFastNavLeftListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ReelViewerFragment.handleTapBack(fragment, null, null);
    }
}
