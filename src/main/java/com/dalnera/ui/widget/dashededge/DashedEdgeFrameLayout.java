/*
 * Keeps a DashedEdgeDrawable's path matched to the current size. It paints that path after the
 * children are drawn, so the dashes sit on top of them.
 */
package com.dalnera.ui.widget.dashededge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.DashedEdgeDrawable;

/** A frame layout with dotted lines along the sides its attributes name, drawn over its children. */
public class DashedEdgeFrameLayout extends FrameLayout {
    private final DashedEdgeDrawable dashedEdge;

    public DashedEdgeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dashedEdge = new DashedEdgeDrawable(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.dashedEdge.buildPath(width, height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This call must follow super.dispatchDraw; swapping the two calls would put the children
        // over the edges.
        this.dashedEdge.drawEdges(canvas);
    }
}
