package app.ui;

import android.view.ViewTreeObserver;

/** Once, before the next draw, lifts the story scrubber above the keyboard that has just come up. */
public class ScrubberPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final ReelScrubber scrubber;
    private final int keyboardHeight;

    public ScrubberPreDrawListener(ReelScrubber scrubber, int keyboardHeight) {
        this.scrubber = scrubber;
        this.keyboardHeight = keyboardHeight;
    }

    @Override
    public boolean onPreDraw() {
        scrubber.rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        scrubber.rootView.setTranslationY(-keyboardHeight);
        return true;
    }
}
