/*
 * Draws a selectable effect tile as a radio button: a label near the top, an icon drawable below
 * it with an optional shadow, an optional large initial over the icon, and a highlight chosen by
 * the config's style. setConfig and bind must run before measuring, since layout and drawing read
 * the padding and the tile drawable. setIconBitmap later swaps the placeholder drawable for the
 * loaded icon. onMeasure computes the tile width and calls layoutText, which fixes the text size
 * and the icon, shadow and text positions that onDraw reads. Touch handling drives a shadow
 * animator whose value shrinks the icon and label while pressed, and collapse and expand animate
 * the width.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import info.greensoft.igplus.R;

public final class EffectTileView extends RadioButton implements IconLoadListener {
    private final float highlightWidth;
    /**
     * Posted 500 ms after a down event on draggable tiles, and removed when the finger leaves the
     * tile, lifts or the gesture is cancelled.
     */
    public final Runnable pressRunnable = new LongPressAction(this);
    /**
     * Reused scratch rectangle: onTouchEvent fills it with the view's screen bounds, and
     * layoutText overwrites it with the shadow drawable's padding.
     */
    public Rect hitRect = new Rect();
    /**
     * Stays NONE until collapse or expand runs; any other value makes onMeasure defer to the
     * default measuring, so the running width animation is not overridden by the computed tile
     * width.
     */
    public TileAnimationState animationState = TileAnimationState.NONE;
    public TileDrawable tileDrawable;
    public TileInfo tileInfo;
    public boolean showInitial = false;
    public boolean draggable;
    public TileConfig config = TileConfig.DEFAULT;
    public int[] windowLocation = new int[2];
    private String label;
    private final Rect textBounds = new Rect();
    private final Paint textPaint;
    private final boolean compactFonts;
    private final ShadowAnimator shadowAnimator;
    private Drawable shadowDrawable;
    private boolean ellipsizeLabel;
    private int tileWidth;
    private int padding;
    private int textSize;
    private String displayText;
    private float textX;
    private float textY;

    public EffectTileView(Context context) {
        super(context);
        setBackground(null);
        setClickable(true);
        setFocusable(true);

        this.highlightWidth = getResources().getDimensionPixelSize(R.dimen.effect_tile_highlight_width);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(Typeface.DEFAULT);
        this.textPaint.setFakeBoldText(true);
        this.shadowAnimator = new ShadowAnimator(this);
        this.shadowDrawable = ColorResources.getDrawable(getContext(), R.drawable.filter_shadow);
        this.compactFonts = ScreenUtil.isSmallScreen(getContext());
    }

    /**
     * Both shadow helpers compare against the animator's target, so repeated MOVE events do not
     * restart an animation already heading to the same value; 1 shows the shadow at full size and
     * 0 hides it while the tile shrinks.
     */
    public static void showShadow(EffectTileView effectTileView) {
        if (effectTileView.shadowAnimator.targetValue == 1.0f) {
            return;
        }
        effectTileView.shadowAnimator.animateTo(1.0f);
    }

    public static void hideShadow(EffectTileView effectTileView) {
        if (effectTileView.shadowAnimator.targetValue == 0.0f) {
            return;
        }
        effectTileView.shadowAnimator.animateTo(0.0f);
    }

    // Sizes the label font and positions the icon, its shadow and the label inside the measured tile.
    public static void layoutText(EffectTileView effectTileView) {
        // Returns early until onMeasure has run, as happens when an icon arrives before the first
        // measure.
        if (effectTileView.getMeasuredWidth() == 0) {
            return;
        }
        // Side of the square icon: the tile width minus padding on both sides, e.g. 100 - 2 * 10 =
        // 80.
        int min = (effectTileView.tileWidth - (effectTileView.padding * 2));
        int topSpace;
        // With a divisor the text size scales with the icon but never drops below the extra-small
        // font, e.g. 80 / 8 = 10 px unless font_xsmall is larger.
        if (effectTileView.config.textSizeDivisor > 0) {
            topSpace = Math.max(min / effectTileView.config.textSizeDivisor, effectTileView.getResources().getDimensionPixelOffset(R.dimen.font_xsmall));
        } else {
            topSpace = effectTileView.getResources().getDimensionPixelOffset(effectTileView.compactFonts ? R.dimen.font_xsmall : R.dimen.font_small);
        }
        // The paint and the ellipsized label are refreshed only when the size changes, since
        // ellipsizing measures with this paint.
        if (topSpace != effectTileView.textSize) {
            effectTileView.textSize = topSpace;
            effectTileView.textPaint.setTextSize(effectTileView.textSize);
            effectTileView.updateLabel();
        }

        int doublePadding = effectTileView.padding * 2;
        int verticalPadding = doublePadding * 3;
        int dotGap;
        if (effectTileView.compactFonts && effectTileView.config.highlightStyle == 3) {
            dotGap = effectTileView.getResources().getDimensionPixelSize(R.dimen.effect_tile_dot_radius) * 2;
        } else {
            dotGap = 0;
        }
        // Spare vertical space after six paddings, the icon, the text ascent (negative, so adding
        // it subtracts the text height) and the dot gap. With height 180, padding 10, icon 80,
        // ascent -12 and no dot: 180 - 60 - 80 - 12 = 28.
        topSpace = (int) (((((float) (effectTileView.getMeasuredHeight() - verticalPadding)) - ((float) min)) + effectTileView.textPaint.ascent()) - ((float) dotGap));
        // Half the spare space goes above the text when it is positive; when it is zero or
        // negative a third is taken, so 28 gives 14 and -2 gives -1.
        int round = topSpace <= 0 ? Math.round(((float) topSpace) / 3.0f) : Math.round(((float) topSpace) / 2.0f);
        // The icon sits at the bottom: in the example above its bottom is 180 - 20 - 14 = 146 and
        // its top 146 - 80 = 66.
        effectTileView.tileDrawable.setBounds(effectTileView.padding, (((effectTileView.getMeasuredHeight() - doublePadding) - round) - min) - dotGap, effectTileView.padding + min, ((effectTileView.getMeasuredHeight() - doublePadding) - round) - dotGap);
        // The baseline is placed so the top of the text lies at 2 * padding + round: 20 + 14 + 12
        // = 46.
        effectTileView.textY = (((float) doublePadding) + ((float) round)) - effectTileView.textPaint.ascent();
        effectTileView.shadowDrawable.getPadding(effectTileView.hitRect);
        Rect bounds = effectTileView.tileDrawable.getBounds();
        effectTileView.shadowDrawable.setBounds(bounds.left - effectTileView.hitRect.left, bounds.top - effectTileView.hitRect.top, bounds.right + effectTileView.hitRect.right, bounds.bottom + effectTileView.hitRect.bottom);
        effectTileView.textX = ((float) effectTileView.padding) + (((float) min) / 2.0f);
    }

    /**
     * An explicit layout width of zero or more is the starting width; negative values such as
     * MATCH_PARENT or WRAP_CONTENT fall back to the measured tile width. The animation lasts 300
     * ms and keeps its end state, and the parent is invalidated so the surrounding tiles redraw.
     */
    private static void animateWidth(EffectTileView effectTileView, int targetWidth) {
        int startWidth;
        if (effectTileView.getLayoutParams().width >= 0) {
            startWidth = effectTileView.getLayoutParams().width;
        } else {
            startWidth = effectTileView.tileWidth;
        }
        WidthAnimation widthAnimation = new WidthAnimation(effectTileView, startWidth, targetWidth);
        widthAnimation.setAnimationListener(new AnimationEndListener(effectTileView, targetWidth));
        widthAnimation.setDuration(300);
        widthAnimation.setFillAfter(true);
        effectTileView.startAnimation(widthAnimation);
        ((View) effectTileView.getParent()).invalidate();
    }

    private void updateLabel() {
        if (this.ellipsizeLabel) {
            this.displayText = TextUtils.ellipsize(this.label, new TextPaint(this.textPaint), this.tileWidth, TextUtils.TruncateAt.END).toString();
        } else {
            this.displayText = this.label;
        }
    }

    @Override
    public final void setIconBitmap(int i, Bitmap bitmap) {
        this.tileDrawable = this.tileInfo.createDrawable(getResources(), new BitmapDrawable(getResources(), bitmap), this.config);
        layoutText(this);
        postInvalidate();
    }

    public TileAnimationState getAnimationState() {
        return this.animationState;
    }

    public TileInfo getTileInfo() {
        return this.tileInfo;
    }

    /**
     * Collapse animates to zero width and expand back to the width from onMeasure. Each returns
     * early when already in that state, and setting the state also stops onMeasure from computing
     * its own width.
     */
    public final void collapse() {
        if (this.animationState == TileAnimationState.COLLAPSED) {
            return;
        }
        animateWidth(this, 0);
        this.animationState = TileAnimationState.COLLAPSED;
    }

    public final void expand() {
        if (this.animationState == TileAnimationState.EXPANDED) {
            return;
        }
        animateWidth(this, this.tileWidth);
        this.animationState = TileAnimationState.EXPANDED;
    }

    /**
     * The drawable is created with a null icon as a placeholder until setIconBitmap delivers one;
     * the config must already be set because it is passed to createDrawable.
     */
    public final void bind(TileInfo tileInfo, boolean ellipsizeLabel) {
        this.ellipsizeLabel = ellipsizeLabel;
        this.tileInfo = tileInfo;
        this.label = this.tileInfo.getName();
        this.tileDrawable = this.tileInfo.createDrawable(getResources(), null, this.config);
        updateLabel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (getVisibility() != 0) {
            return;
        }

        Rect bounds = this.tileDrawable.getBounds();
        this.textPaint.setStyle(Paint.Style.FILL);
        float f = this.shadowAnimator.currentValue;
        // The shadow value maps to a text scale between 0.95 and 1: a value of 0 gives 1 - 1 *
        // 0.05 = 0.95.
        f = 1.0f - ((1.0f - f) * 0.050000012f);
        this.textPaint.setColor(ColorResources.getColor(getContext(), (isChecked() || isPressed()) ? this.config.checkedTextColorRes : this.config.textColorRes));
        this.textPaint.setTextSize(((float) this.textSize) * f);
        canvas.drawText(this.displayText, this.textX, this.textY, this.textPaint);

        // Style 1 draws a line along the bottom edge spanning the icon's width, style 2 tints the
        // icon or clears the tint with 0, and style 3 draws a dot halfway between the icon's
        // bottom and the view's bottom.
        if (this.config.highlightStyle == 1) {
            if (isChecked()) {
                this.textPaint.setStyle(Paint.Style.STROKE);
                this.textPaint.setStrokeWidth(this.highlightWidth);
                this.textPaint.setColor(ColorResources.getColor(getContext(), this.config.highlightColorRes));
                canvas.drawLine((float) bounds.left, (float) getHeight(), (float) bounds.right, (float) getHeight(), this.textPaint);
            }
        } else if (this.config.highlightStyle == 2) {
            this.tileDrawable.setTintColor(isChecked() ? ColorResources.getColor(getContext(), this.config.highlightColorRes) : 0);
        } else if (this.config.highlightStyle == 3 && isChecked()) {
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(ColorResources.getColor(getContext(), this.config.highlightColorRes));
            canvas.drawCircle((float) bounds.centerX(), (float) ((bounds.bottom + getHeight()) / 2), (float) getResources().getDimensionPixelSize(R.dimen.effect_tile_dot_radius), this.textPaint);
        }

        canvas.save();
        // The shadow, icon and initial shrink around the icon's center by up to 8%: a value of 0
        // gives a scale of 0.92.
        f = 1.0f - ((1.0f - this.shadowAnimator.currentValue) * 0.07999998f);
        canvas.scale(f, f, (float) bounds.centerX(), (float) bounds.centerY());
        if (this.config.drawShadow) {
            this.shadowDrawable.draw(canvas);
        }
        this.tileDrawable.draw(canvas);
        if (this.showInitial) {
            // label must be non-empty here because charAt(0) is read.
            this.textPaint.setColor(this.label.equals(SessionHolder.getInstance().getCurrentItem().name) ? Color.TRANSPARENT : Color.WHITE);
            this.textPaint.setFakeBoldText(false);
            this.textPaint.setTextSize((float) getResources().getDimensionPixelOffset(R.dimen.font_xlarge));
            this.textPaint.getTextBounds(this.label, 0, 1, this.textBounds);
            canvas.drawText(String.valueOf(this.label.charAt(0)), (float) bounds.centerX(), (((float) bounds.centerY()) + ((float) (this.textBounds.height() / 2))), this.textPaint);
            this.textPaint.setFakeBoldText(true);
        }
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int traceId = PerfTracer.beginMeasure(this, -545040465);
        if (animationState != TileAnimationState.NONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            PerfTracer.endMeasure(this, 1368318676, traceId);
            return;
        }
        // The available height from the spec becomes the tile height, and the width is capped at
        // 85% of it, so a 120 px height allows at most 102 px.
        final float size = View.MeasureSpec.getSize(heightMeasureSpec);
        tileWidth = TileWidthCalculator.calculateWidth(getContext(), config);
        tileWidth = Math.min(tileWidth, Math.round(0.85f * size));
        setMeasuredDimension(tileWidth, Math.round(size));
        layoutText(this);
        PerfTracer.endMeasure(this, 2052890340, traceId);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int traceToken = PerfTracer.beginTouch(this, -943499770);
        getLocationOnScreen(windowLocation);
        // Screen coordinates, as raw touch points have, are used so that those points can be tested
        // even after the finger leaves the view.
        this.hitRect.set(windowLocation[0], windowLocation[1], windowLocation[0] + getWidth(), windowLocation[1] + getHeight());
        boolean isHit = this.hitRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        // DOWN falls through to MOVE, UP falls through to CANCEL.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.draggable) {
                    postDelayed(this.pressRunnable, 500L);
                }

            case MotionEvent.ACTION_MOVE:
                // Inside the tile the shadow is hidden and the tile shrinks as pressed; moving
                // outside cancels the pending long press and restores the shadow.
                if (isHit) {
                    hideShadow(this);
                } else {
                    removeCallbacks(this.pressRunnable);
                    showShadow(this);
                }
                setPressed(isHit);
                break;
            case MotionEvent.ACTION_UP:
                if (isHit) {
                    // A click counts only when the finger lifts inside the tile; either way, the
                    // cleanup below cancels the long press and clears the pressed state.
                    performClick();
                }

            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(this.pressRunnable);
                showShadow(this);
                setPressed(false);
                break;
        }
        PerfTracer.endTouch(this, -1091096907, traceToken);
        return true;
    }

    public void setConfig(TileConfig config) {
        this.config = config;
        this.padding = getResources().getDimensionPixelSize(this.config.paddingRes);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public final void toggle() {
        if (!(getParent() instanceof RadioGroup)) {
            return;
        }
        super.toggle();
    }
}
