package app.ui;

// Whether a cycling sticker's "hold down to pin" hint may still show: the sticker hints' impression limit.
public final class PinListener extends TooltipTapListener {
    public final CyclingDrawable drawable;

    public PinListener(CyclingDrawable drawable) {
        super(null, null);
        this.drawable = drawable;
    }
}
