package app;

import android.view.View;
import android.widget.ImageView;

import app.ui.NuxAnimatorListener;
import app.ui.NuxListener;
import app.ui.ReelGesturesController;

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
        ImageView image = this.nux.itemHolder.getImageView().imageView;
        this.nux.blurredImageView.setImageDrawable(image.getDrawable());
        this.nux.rootView.setVisibility(View.VISIBLE);
        this.nux.backgroundView.setAlpha(1.0F);
        this.nux.tipsView.setVisibility(View.VISIBLE);
        // The intro: the tutorial fades in over a blur of the screen, then its tips slide in one after another; it ends
        // through the viewer's gestures controller (a tap on "tap to dismiss"), which gives the viewer back its swipe.
        final GesturesNuxController nux = this.nux;
        ReelGesturesController gestures = nux.gestures;
        if (gestures != null) {
            gestures.nuxContainer = nux.rootView;
            gestures.previewImage = nux.blurredImageView;
            gestures.state = NuxState.IN_PROGRESS;
            gestures.nuxListener = new NuxListener() {
                @Override
                public void onNuxShown() {
                }

                @Override
                public void onNuxHidden() {
                    nux.isShowing = false;
                    nux.state = NuxState.HIDDEN;
                    if (nux.fragment != null) {
                        nux.fragment.mViewPager.swipeEnabled = true;
                    }
                }
            };
            nux.rootView.setAlpha(0.0F);
            nux.rootView.animate().setListener(new NuxAnimatorListener(gestures)).withLayer().setDuration(200L).alpha(1.0F);
        }
    }
}
