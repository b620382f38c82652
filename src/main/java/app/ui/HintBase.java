package app.ui;

// A hint a cycling sticker shows by itself: whether it shows now, its text, and what happens when it is dismissed or the sticker is dragged.
public abstract class HintBase {
    public final CyclingDrawable cycler;
    public boolean visible = true;
    public boolean suppressed;
    public boolean dismissed;

    public HintBase(CyclingDrawable cycler) {
        this.cycler = cycler;
    }

    public abstract boolean shouldShow();

    public int getLabelRes() {
        return 0;
    }

    public int getHintResId() {
        return getLabelRes();
    }

    public void dismiss() {
        this.dismissed = true;
    }

    public void markDragged() {
    }
}
