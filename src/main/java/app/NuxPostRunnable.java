package app;

import android.view.View;
import android.widget.ImageView;

// Runs once the story item's image is laid out: the gestures tip shows over a copy of that image.
public final class NuxPostRunnable implements Runnable {
    public final GesturesNuxController nux;

    public NuxPostRunnable(GesturesNuxController nux) {
        this.nux = nux;
    }

    @Override
    public void run() {
        if (this.nux.state != NuxState.IN_PROGRESS) {
            return;
        }
        ImageView image = this.nux.itemHolder.getImageView().E;
        this.nux.blurredImageView.setImageDrawable(image.getDrawable());
        this.nux.rootView.setVisibility(View.VISIBLE);
        this.nux.backgroundView.setAlpha(1.0F);
        this.nux.tipsView.setVisibility(View.VISIBLE);
    }
}
