/*
 * The deferred step of StoryInsightsUtil.fadeIn: it slides and fades the view in, then makes its
 * loading_spinner child visible if the view contains one.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ViewRevealRunnable implements Runnable {
    public final View view;

    public ViewRevealRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        StoryInsightsUtil.animateIn(this.view);
        View spinner = this.view.findViewById(R.id.loading_spinner);
        if (spinner != null) {
            spinner.setVisibility(View.VISIBLE);
        }
    }
}
