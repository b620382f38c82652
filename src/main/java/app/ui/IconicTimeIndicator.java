package app.ui;

import android.view.View;

/** The music editor's label for the song's best-known part, shown for a while when the editor opens on it. */
public final class IconicTimeIndicator {
    public final View label;
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide(true);
        }
    };

    public IconicTimeIndicator(View label) {
        this.label = label;
    }

    public void hide(boolean animate) {
        this.label.removeCallbacks(this.hideRunnable);
        ViewAnimator.setViewsHidden(animate, this.label);
    }
}
