package com.dalnera.ui.widget.dashededge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.DashedEdgeDrawable;

/** A linear layout with dotted lines along the sides its attributes name, drawn over its children in a colour it is given. */
public class DashedEdgeLinearLayout extends LinearLayout {
    private final DashedEdgeDrawable dashedEdge;

    public DashedEdgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dashedEdge = new DashedEdgeDrawable(context, attrs);
        setWillNotDraw(false);
    }

    public void setDashedEdgeColor(int color) {
        if (this.dashedEdge.setColor(color)) {
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.dashedEdge.buildPath(width, height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        this.dashedEdge.drawEdges(canvas);
    }
}
