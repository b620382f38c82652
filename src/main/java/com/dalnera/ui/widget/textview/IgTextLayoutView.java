/*
 * Draws a prebuilt Layout inside the view's padding and turns touches on its links into clicks.
 * setTextLayout stores the layout and asks for a new measure and a redraw. onMeasure sizes the
 * view to the layout plus padding, and onDraw shifts the canvas by that padding before drawing.
 * onTouchEvent moves each touch point into layout coordinates with the same shift and finds the
 * ClickableSpan under it through spanAt. It remembers the span pressed on ACTION_DOWN, so a click
 * fires only when ACTION_UP lands on that same span.
 */
package com.dalnera.ui.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// Draws a text layout built ahead of time, and passes taps on its links to their spans.
public class IgTextLayoutView extends View {
    /**
     * The layout to draw and hit-test; while it is null the view measures with zero content, draws
     * nothing and leaves touches to View.
     */
    private Layout textLayout;
    /**
     * The span under the finger at ACTION_DOWN, kept until UP or CANCEL clears it; UP clicks only
     * if it is still the span under the finger.
     */
    private ClickableSpan pressedSpan;

    public IgTextLayoutView(Context context) {
        super(context);
    }

    public IgTextLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextLayout(Layout layout) {
        this.textLayout = layout;
        // The layout's text doubles as the accessibility description, and a null layout clears it.
        setContentDescription(layout != null ? layout.getText() : null);
        // A new measure is needed because the view's size follows the layout's width and height.
        requestLayout();
        invalidate();
    }

    public Layout getTextLayout() {
        return this.textLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.textLayout == null) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        // Example: a 200 px wide layout with 10 px padding on each side asks for 220 px, which
        // resolveSize then keeps, caps or replaces according to the parent's spec.
        int width = this.textLayout.getWidth() + getPaddingLeft() + getPaddingRight();
        int height = this.textLayout.getHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.textLayout != null) {
            canvas.save();
            // This is the same padding offset that onTouchEvent subtracts, so the drawn text and
            // the hit-tested text line up.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            this.textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unspanned text has no links, so View's usual touch handling applies.
        if (this.textLayout == null || !(this.textLayout.getText() instanceof Spanned)) {
            return super.onTouchEvent(event);
        }
        ClickableSpan span = spanAt(event.getX() - getPaddingLeft(), event.getY() - getPaddingTop());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.pressedSpan = span;
                // Claiming DOWN over a link keeps the gesture's later events coming to this view.
                return span != null || super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                ClickableSpan pressed = this.pressedSpan;
                this.pressedSpan = null;
                // The check compares identity, so pressing one link and lifting over another
                // clicks neither.
                if (pressed != null && pressed == span) {
                    pressed.onClick(this);
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                this.pressedSpan = null;
                return super.onTouchEvent(event);
            default:
                // MOVE and other events stay claimed while a link is pressed.
                return this.pressedSpan != null || super.onTouchEvent(event);
        }
    }

    private ClickableSpan spanAt(float x, float y) {
        // A point above the text falls to the first line and a point below it falls to the last.
        int line = this.textLayout.getLineForVertical((int) y);
        // getOffsetForHorizontal snaps to the nearest character, so without this bound a tap in
        // the blank space past a short line's end would hit that line's last link.
        if (x < this.textLayout.getLineLeft(line) || x > this.textLayout.getLineRight(line)) {
            return null;
        }
        int offset = this.textLayout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) this.textLayout.getText()).getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap at the offset, the first one returned wins.
        return spans.length > 0 ? spans[0] : null;
    }
}
