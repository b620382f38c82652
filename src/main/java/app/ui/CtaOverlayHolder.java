package app.ui;

import android.view.ViewStub;

// The save-to-collection call to action over a feed post's media: the call-to-action row under the name the media rows give it.
public final class CtaOverlayHolder extends ProgressStateView {

    public CtaOverlayHolder(ViewStub viewStub) {
        super(viewStub);
    }
}
