/*
 * Moves the sticker's touch container so its centre falls at the mention's x and y, taken as
 * fractions of the parent's width and height, and applies the mention's rotation.
 */
package app.ui;

import android.view.View;

// Places a story's slider sticker where its mention says, once the views are about to draw.
public final class SliderLayoutRunnable implements Runnable {
    private final SliderStickerHolder holder;
    private final ReelItem item;
    private final ReelMention mention;

    public SliderLayoutRunnable(SliderStickerHolder holder, ReelItem item, ReelMention mention) {
        this.holder = holder;
        this.item = item;
        this.mention = mention;
    }

    @Override
    public final void run() {
        View parent = this.holder.container;
        // A missing parent, or one with zero width, has not been laid out yet, so nothing is
        // placed.
        if (parent == null || parent.getWidth() == 0) {
            return;
        }
        // Subtracting half the container's size centres it on the point: mention x 0.5 on a
        // 1080-wide parent with a 200-wide container gives 440.
        float x = this.mention.x * parent.getWidth() - this.holder.touchContainer.getWidth() / 2.0f;
        float y = this.mention.y * parent.getHeight() - this.holder.touchContainer.getHeight() / 2.0f;
        this.holder.touchContainer.setX(x);
        this.holder.touchContainer.setY(y);
        this.holder.touchContainer.setRotation(this.mention.rotation);
    }
}
