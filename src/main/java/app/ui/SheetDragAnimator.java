package app.ui;

import android.content.Context;
import android.view.View;

// What a dragged share sheet animates: its action bar fades, then its container slides down and rounds its top corners.
public final class SheetDragAnimator {
    public final View actionBar;
    public final View container;
    public final float cornerRadius;
    public final float[] cornerRadii = new float[8];
    public final float collapseDistance;
    public final float collapsedHeight;
    public float progress;

    public SheetDragAnimator(Context context, View actionBar, View container, float cornerRadius) {
        this.actionBar = actionBar;
        this.container = container;
        this.cornerRadius = cornerRadius;
        float density = context.getResources().getDisplayMetrics().density;
        this.collapseDistance = 160.0F * density;
        this.collapsedHeight = 56.0F * density;
    }
}
