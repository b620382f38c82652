package app;

import app.ui.Spring;
import app.ui.SpringListener;

// Turns the story viewer's gestures tutorial card as its spring moves.
public final class NuxSpringListener implements SpringListener {
    public final GesturesNuxController nux;

    public NuxSpringListener(GesturesNuxController nux) {
        this.nux = nux;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        this.nux.tipsView.setRotationY((float) spring.getCurrentValue());
    }
}
