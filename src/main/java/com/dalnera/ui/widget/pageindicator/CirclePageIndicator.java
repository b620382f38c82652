/*
 * Draws one inactive dot per page in a centred row, then one active dot at a fractional position
 * over them, so an animated change makes the active dot slide between places. setPages sets the
 * count and the position and asks for a new measure, since the width depends on the count.
 * setCurrentPage and the pager callback onPageSelected move only the position. Sizes come from the
 * screen density, and both colours can be replaced.
 */
package com.dalnera.ui.widget.pageindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

// A row of dots, one per page, with the current page's dot filled.
public class CirclePageIndicator extends View implements ReboundViewPager.PageListener {
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and gap in pixels are 3 and 6 dp, so at density 2 each dot is 12 px wide with 12
     * px between dots.
     */
    private final float radius;
    private final float spacing;
    private int pageCount;
    /**
     * The position is a float, not an int, so the active dot can be drawn between two pages while
     * animating.
     */
    private float position;
    /**
     * When false, the active dot is drawn at half alpha.
     */
    public boolean isActive = true;
    public boolean animateTransitions = true;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        this.radius = 3 * density;
        this.spacing = 6 * density;
        this.activePaint.setColor(0xFF3897F0);
        this.inactivePaint.setColor(0xFFC7C7C7);
    }

    public void setPages(int currentPage, int pageCount) {
        this.pageCount = pageCount;
        this.position = currentPage;
        requestLayout();
        invalidate();
    }

    public void setup(int currentPage, int pageCount) {
        setPages(currentPage, pageCount);
    }

    public void setActiveColor(int color) {
        this.activePaint.setColor(color);
        invalidate();
    }

    public void setInactiveColor(int color) {
        this.inactivePaint.setColor(color);
        invalidate();
    }

    public void update(int currentPage, int pageCount) {
        setPages(currentPage, pageCount);
    }

    public void setCurrentPage(int page, boolean animate) {
        if (animate && this.animateTransitions) {
            // Animates over 150 ms from wherever the dot is now, even mid-animation, to the target
            // page, redrawing on each frame.
            ValueAnimator animator = ValueAnimator.ofFloat(this.position, page);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    CirclePageIndicator.this.position = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.setDuration(150L);
            animator.start();
        } else {
            this.position = page;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For three pages at density 2 the width is 3 × 12 + 2 × 12 = 60 px plus padding;
        // resolveSize then fits it to the parent's limit.
        int width = (int) (this.pageCount * 2 * this.radius + Math.max(0, this.pageCount - 1) * this.spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * this.radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With zero or one page nothing is drawn, although measuring still leaves room for one
        // dot.
        if (this.pageCount <= 1) {
            return;
        }
        float step = 2 * this.radius + this.spacing;
        float total = this.pageCount * 2 * this.radius + (this.pageCount - 1) * this.spacing;
        // Centres the row in the actual width, and left is the first dot's centre. With width 100
        // and total 60, left = 20 + 6 = 26, and dot i sits at 26 + 24·i.
        float left = (getWidth() - total) / 2f + this.radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < this.pageCount; i++) {
            canvas.drawCircle(left + i * step, cy, this.radius, this.inactivePaint);
        }
        // This replaces, on every draw, the alpha of any colour passed to setActiveColor.
        this.activePaint.setAlpha(this.isActive ? 255 : 128);
        canvas.drawCircle(left + this.position * step, cy, this.radius, this.activePaint);
    }

    @Override
    public void onPageSelected(int position) {
        // animateTransitions is checked again inside setCurrentPage, so turning it off makes every
        // page change jump.
        setCurrentPage(position, this.animateTransitions);
    }
}
