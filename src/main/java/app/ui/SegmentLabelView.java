/*
 * Replaces the progress bar's drawing with a single text label rendered by SegmentLabelRenderer,
 * sized to the renderer rather than to the parent's constraints.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import info.greensoft.igplus.R;

public final class SegmentLabelView extends ProgressBarView {
    
    private final SegmentLabelRenderer labelRenderer;
    
    /**
     * The shorter constructors delegate with null attributes and a default style of 0.
     */
    public SegmentLabelView(Context context) {
        this(context, null);
    }
    
    public SegmentLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SegmentLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final Resources res = getResources();
        labelRenderer = new SegmentLabelRenderer(
                res.getDimensionPixelSize(R.dimen.segmented_progress_bar_label_padding),
                res.getDimensionPixelSize(R.dimen.font_medium),
                ColorResolver.getColor(context, R.color.grey_8),
                ColorResolver.getColor(context, R.color.white));
    }
    
    /**
     * Stores the label and redraws, but does not request a new layout.
     */
    @Override
    public void setProgress(String progress) {
        labelRenderer.label = progress;
        invalidate();
    }
    
    /**
     * Only the label is painted; the superclass onDraw is not called.
     */
    @Override
    public void onDraw(Canvas canvas) {
        labelRenderer.draw(canvas);
    }
    
    /**
     * Both dimensions are derived from the renderer's intrinsic width and height with EXACTLY
     * mode, and the incoming specs are ignored.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                View.MeasureSpec.makeMeasureSpec(labelRenderer.getIntrinsicWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(labelRenderer.getIntrinsicHeight(), View.MeasureSpec.EXACTLY));
    }
}
