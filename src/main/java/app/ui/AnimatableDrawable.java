/*
 * Draws an icon that switches between two drawables with the activated view state, with an
 * optional gradient behind it and a circular badge whose count is the drawable's level.
 * onStateChange tracks state_activated and onLevelChange redraws, so callers set the badge count
 * with setLevel and change the look by activating the host view. draw paints the gradient, then
 * the icon, then the badge, so later layers sit on top. The second constructor tints two resource
 * drawables and delegates to the first.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// An action bar icon with a plain and an activated look and a badge: the drawable's level is the badge count, shown as a number or, after useDotBadge, as a dot.
public final class AnimatableDrawable extends Drawable {
    private final Drawable normal;
    private final Drawable active;
    private final Drawable gradient;
    private final int sizePx;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Context context;
    private boolean activated;
    private boolean dotBadge;

    public AnimatableDrawable(Context context, Drawable normal, Drawable active, Integer gradientRes, boolean animate, int outlineColorRes, int badgeColorRes, int sizeDp) {
        this.context = context;
        // mutate keeps the bounds, alpha and filters set here from reaching other users of the
        // same drawable resource.
        this.normal = normal.mutate();
        this.active = active.mutate();
        this.gradient = gradientRes == null ? null : context.getDrawable(gradientRes).mutate();
        // Converts dp to pixels: 24 dp at density 3.0 gives 72 px. That value is used for both
        // intrinsic sizes and, divided by 3, for the badge text size (24 px).
        this.sizePx = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        outlinePaint.setColor(context.getColor(outlineColorRes));
        badgePaint.setColor(context.getColor(badgeColorRes));
        // Badge digits use the outline colour, not the badge colour.
        textPaint.setColor(context.getColor(outlineColorRes));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sizePx / 3f);
    }

    public AnimatableDrawable(Context context, int normalRes, int activeRes, int normalTintRes, int activeTintRes, Integer gradientRes, boolean animate, int outlineColorRes, int badgeColorRes, int sizeDp) {
        this(context, tinted(context, normalRes, normalTintRes), tinted(context, activeRes, activeTintRes), gradientRes, animate, outlineColorRes, badgeColorRes, sizeDp);
    }

    private static Drawable tinted(Context context, int drawableRes, int tintRes) {
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        // SRC_IN keeps the drawable's alpha and replaces its colour with the tint.
        drawable.setColorFilter(context.getColor(tintRes), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public void useDotBadge() {
        dotBadge = true;
        invalidateSelf();
    }

    public void setBadgeColor(int colorRes) {
        badgePaint.setColor(context.getColor(colorRes));
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean nowActivated = false;
        // Scans all states, but only state_activated matters, so any other state change returns
        // false and skips a redraw.
        for (int value : state) {
            if (value == android.R.attr.state_activated) {
                nowActivated = true;
            }
        }
        if (nowActivated == activated) {
            return false;
        }
        activated = nowActivated;
        invalidateSelf();
        return true;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The gradient shows only while activated and only in count-badge mode; after useDotBadge
        // it is never drawn.
        if (activated && gradient != null && !dotBadge) {
            gradient.setBounds(bounds);
            gradient.draw(canvas);
        }
        Drawable icon = activated ? active : normal;
        icon.setBounds(bounds);
        icon.draw(canvas);
        int count = getLevel();
        // A level of 0 or below means no badge.
        if (count <= 0) {
            return;
        }
        // In dot mode the radius is halved and the badge sits below the bottom edge. E.g. a 72 px
        // wide icon gets a 9 px dot centred 18 px below the bottom at right − 9, whereas count
        // mode draws an 18 px badge at the top-right corner.
        float radius = dotBadge ? bounds.width() / 8f : bounds.width() / 4f;
        float cx = bounds.right - radius;
        float cy = dotBadge ? bounds.bottom + radius * 2 : bounds.top + radius;
        // The outline circle is a third larger than the fill and is drawn first, so the fill
        // covers its centre and leaves a ring.
        canvas.drawCircle(cx, cy, radius + radius / 3f, outlinePaint);
        canvas.drawCircle(cx, cy, radius, badgePaint);
        if (!dotBadge) {
            // Counts above 99 show as 99+.
            String text = count > 99 ? "99+" : String.valueOf(count);
            // Offsetting by half of descent plus ascent (ascent is negative) centres the text
            // vertically on cy.
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return sizePx;
    }

    @Override
    public int getIntrinsicHeight() {
        return sizePx;
    }

    @Override
    public void setAlpha(int alpha) {
        normal.setAlpha(alpha);
        active.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        normal.setColorFilter(colorFilter);
        active.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the child drawables are.
        return PixelFormat.TRANSLUCENT;
    }
}
