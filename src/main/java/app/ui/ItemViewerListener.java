/*
 * Plays a heart animation on the view's big heart image when a like arrives with animation
 * requested; unlikes and likes without animation do nothing.
 */
package app.ui;

import android.widget.ImageView;

// A like made on an IGTV page pops the big heart over its video.
public final class ItemViewerListener implements ViewerListener {
    private final IgtvViewerItemView view;

    public ItemViewerListener(IgtvViewerItemView view) {
        this.view = view;
    }

    @Override
    public void onLikeChanged(boolean liked, boolean showAnimation) {
        if (!liked || !showAnimation) {
            return;
        }
        final ImageView heart = this.view.bigHeartView;
        heart.setAlpha(1.0f);
        heart.setScaleX(0.0f);
        heart.setScaleY(0.0f);
        // The heart grows from zero to full size in 200 ms, waits 400 ms, then fades out over 200
        // ms.
        heart.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).withEndAction(new Runnable() {
            @Override
            public void run() {
                heart.animate().alpha(0.0f).setStartDelay(400L).setDuration(200L).start();
            }
        }).start();
    }
}
