/*
 * A hint that shows the sticker-drag label until the sticker has been dragged once or the hint has
 * been dismissed. markDragged sets the drag flag, and nothing in this class clears it.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class StickerDragHint extends HintBase {

    private boolean dragged;

    public StickerDragHint(CyclingDrawable drawable) {
        super(drawable);
    }

    @Override
    public final int getLabelRes() {
        return R.string.sticker_drag_affordance;
    }

    @Override
    public final void markDragged() {
        dragged = true;
    }

    @Override
    public final boolean shouldShow() {
        return !dragged && !dismissed;
    }
}
