package app.ui;

import android.view.View;

/** The pager action bar's skip action: the screen skips what it shows. */
public final class SkipClickListener implements View.OnClickListener {
    public final PagerActionBarController controller;

    public SkipClickListener(PagerActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.owner.onSkip();
    }
}
