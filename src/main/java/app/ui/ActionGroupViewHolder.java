package app.ui;

import android.view.View;
import android.view.ViewGroup;

// The business actions row of a profile: its action slots, the dividers between them and the "more" button.
public final class ActionGroupViewHolder {
    public final ViewGroup container;
    public final View[] actionViews;
    public final View[] dividers;
    public View moreButton;

    public ActionGroupViewHolder(int slotCount, ViewGroup container) {
        this.container = container;
        this.actionViews = new View[slotCount];
        this.dividers = new View[Math.max(0, slotCount - 1)];
    }
}
