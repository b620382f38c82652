package app.ui;

import android.widget.ImageView;

// Grows a carousel's open indicator into view once it is laid out, and marks the item's state animated.
public final class OpenAnimationRunnable implements Runnable {
    private final ImageIndicatorHolder holder;

    public OpenAnimationRunnable(ImageIndicatorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ImageView imageView = ImageIndicatorHolder.getImageView(this.holder);
        imageView.setScaleX(0.0f);
        imageView.setScaleY(0.0f);
        imageView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250L).start();
        if (this.holder.viewState != null) {
            this.holder.viewState.animated = true;
        }
    }
}
