package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

/**
 * Draws a rounded tooltip body with a nub on the top or bottom edge and an optional shadow around
 * the body.
 */
public final class TooltipBackgroundDrawable extends Drawable {
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int[] insets;
	private final int padding;
	private final RectF bodyRect = new RectF();
	/** The background fill color. */
	private final int fillColor;
	/** Whether the nub is drawn at the top rather than the bottom of the rectangle. */
	public boolean nubOnTop = true;
	/** The nub at the top of the rectangle, points to the tooltip target. */
	private final Drawable topNub;
	/** The nub at the bottom of the rectangle, points to the tooltip target. */
	private final Drawable bottomNub;
	/** The drop shadow, drawn under the background. */
	private final Drawable shadowDrawable;
	/** Corner radius of the background in pixels. */
	private final int cornerRadius;
	/** If true, draw the shadow. */
	private final boolean showShadow;
	/** The horizontal position in pixels of the nub's center. */
	public int nubOffset;

	/** Given a context, a tooltip style, and whether to draw the drop shadow. */
	public TooltipBackgroundDrawable(final Context context, final TooltipStyle tooltipStyle, final boolean showShadow) {
		topNub = ColorResources.getDrawable(context, R.drawable.tooltip_nub_top).mutate();
		bottomNub = ColorResources.getDrawable(context, R.drawable.tooltip_nub_bottom).mutate();
		shadowDrawable = ColorResources.getDrawable(context, tooltipStyle.shadowRes).mutate();
		padding = context.getResources().getDimensionPixelSize(R.dimen.tooltip_padding);
		// Shadow insets are in left, top, right, bottom order, matching how layoutBounds grows the
		// body into the shadow bounds.
		insets = new int[4];

		for (int shadowIndex = 0; shadowIndex < insets.length; shadowIndex++) {
			insets[shadowIndex] = context.getResources().getDimensionPixelSize(tooltipStyle.shadowPadding[shadowIndex]);
		}

		cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.tooltip_corner_radius);
		fillColor = ColorResources.getColor(context, tooltipStyle.backgroundColorRes);
		this.showShadow = showShadow;
		// The fill color is applied as a filter to the nubs so they match the body.
		setColorFilter(ColorFilters.fromColor(fillColor));
	}

	/** Lays out the body, nub and shadow within the given outside bounds. */
	public static void layoutBounds(final TooltipBackgroundDrawable tooltipBackgroundDrawable, final Rect rect) {

		if (tooltipBackgroundDrawable.nubOnTop) {
			// The body starts one pixel before the nub's bottom edge so the two overlap with no
			// seam.
			tooltipBackgroundDrawable.bodyRect.set(rect.left + tooltipBackgroundDrawable.padding,
					rect.top + tooltipBackgroundDrawable.topNub.getIntrinsicHeight() - 1,
					rect.right - tooltipBackgroundDrawable.padding,
					rect.bottom - tooltipBackgroundDrawable.padding);
			// The nub is centered on nubOffset but clamped to stay at or right of 0; for a 20 px
			// nub and offset 4 it starts at 0, not -6. It is not clamped on the right.
			final int nleft = Math.max(tooltipBackgroundDrawable.nubOffset - (tooltipBackgroundDrawable.topNub.getIntrinsicWidth() / 2), 0);
			tooltipBackgroundDrawable.topNub.setBounds(nleft,
					rect.top,
					tooltipBackgroundDrawable.topNub.getIntrinsicWidth() + nleft,
					rect.top + tooltipBackgroundDrawable.topNub.getIntrinsicHeight());
		} else {
			tooltipBackgroundDrawable.bodyRect.set(rect.left + tooltipBackgroundDrawable.padding,
					rect.top + tooltipBackgroundDrawable.padding,
					rect.right - tooltipBackgroundDrawable.padding,
					rect.bottom - tooltipBackgroundDrawable.bottomNub.getIntrinsicHeight() + 1);
			final int nleft = Math.max(tooltipBackgroundDrawable.nubOffset - (tooltipBackgroundDrawable.bottomNub.getIntrinsicWidth() / 2), 0);
			tooltipBackgroundDrawable.bottomNub.setBounds(nleft,
					rect.bottom - tooltipBackgroundDrawable.bottomNub.getIntrinsicHeight(),
					tooltipBackgroundDrawable.bottomNub.getIntrinsicWidth() + nleft,
					rect.bottom);
		}

		// The shadow extends past the body by each inset; with a body left of 10 and inset 4 the
		// shadow starts at 6.
		tooltipBackgroundDrawable.shadowDrawable.setBounds(Math.round(tooltipBackgroundDrawable.bodyRect.left - tooltipBackgroundDrawable.insets[0]), Math.round(tooltipBackgroundDrawable.bodyRect.top - tooltipBackgroundDrawable.insets[1]), Math.round(tooltipBackgroundDrawable.bodyRect.right + tooltipBackgroundDrawable.insets[2]), Math.round(tooltipBackgroundDrawable.bodyRect.bottom + tooltipBackgroundDrawable.insets[3]));
		tooltipBackgroundDrawable.invalidateSelf();
	}

	public final void draw(final Canvas canvas) {

		// Shadow first, then body, then nub, so the nub covers the body edge and the shadow stays
		// under both.
		if (showShadow) {
			shadowDrawable.draw(canvas);
		}

		fillPaint.setColor(fillColor);
		canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, fillPaint);

		if (nubOnTop) {
			topNub.draw(canvas);
		} else {
			bottomNub.draw(canvas);
		}
	}

	public final void onBoundsChange(final Rect rect) {
		layoutBounds(this, rect);
	}

	/**
	 * Alpha reaches only the nubs; the body and shadow keep full opacity.
	 */
	public final void setAlpha(int alpha) {
		topNub.setAlpha(alpha);
		bottomNub.setAlpha(alpha);
	}

	public final void setColorFilter(ColorFilter colorFilter) {
		topNub.setColorFilter(colorFilter);
		bottomNub.setColorFilter(colorFilter);
	}

	public final int getOpacity() {
		return -3;
	}
}
