/*
 * Draws a line of white centered text just above or below an anchor drawable. The text stays fully
 * opaque for two seconds after startTime, fades out over the next half second, and is then no
 * longer drawn. The inner TextDrawable handles text layout. This drawable sets its bounds and
 * alpha each frame and forwards its invalidate and schedule requests to its own callback.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import info.greensoft.igplus.R;

public final class FadingLabelDrawable extends Drawable implements Drawable.Callback {
	private static final Interpolator interpolator = new AccelerateInterpolator();
	public final Resources resources;
	public final TextDrawable textDrawable;
	/** The drawable the text is positioned around. */
	private final Drawable anchor;
	public long startTime;
	/** The current vertical alignment of the text relative to the anchor. */
	public HintPlacement placement = HintPlacement.BELOW;

	/** Given a context and an anchor to position the text relative to. */
	public FadingLabelDrawable(final Context context, final Drawable drawable) {
		int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.asset_picker_rotatable_sticker_tap_affordance_prominent_spacing);
		final int textSize = context.getResources().getDimensionPixelSize(R.dimen.font_medium_large_not_scaled);
		anchor = drawable;
		resources = context.getResources();
		textDrawable = new TextDrawable(context, ViewUtils.getScreenWidth(context));
		textDrawable.setCallback(this);
		textDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
		textDrawable.setPadding(0.0F, bottomMargin);
		textDrawable.setTextColor(Color.WHITE);
		textDrawable.setTextSize(textSize);
		textDrawable.setTypeface(FontProvider.getLabelTypeface());
	}

	public final void restart() {
		// With startTime at zero, the wall-clock time read in draw is far past both windows, so
		// nothing is drawn until startTime is set to a current time.
		startTime = 0L;
		invalidateSelf();
	}

	/** Draws the text next to the anchor with the given alpha. */
	private void drawFrame(final Canvas canvas, final float alpha) {
		final Rect drawableBounds = anchor.getBounds();
		textDrawable.setAlpha(Math.round(255.0F * alpha));

		// The text box has the text's intrinsic size and is centered on the anchor's horizontal
		// center. ABOVE puts its bottom edge on the anchor's top; any other placement puts its top
		// edge on the anchor's bottom.
		if (placement == HintPlacement.ABOVE) {
			textDrawable.setBounds(drawableBounds.centerX() - (textDrawable.getIntrinsicWidth() / 2), drawableBounds.top - textDrawable.getIntrinsicHeight(), (textDrawable.getIntrinsicWidth() / 2) + drawableBounds.centerX(), drawableBounds.top);
		} else {
			textDrawable.setBounds(drawableBounds.centerX() - (textDrawable.getIntrinsicWidth() / 2), drawableBounds.bottom, (textDrawable.getIntrinsicWidth() / 2) + drawableBounds.centerX(), drawableBounds.bottom + textDrawable.getIntrinsicHeight());
		}

		textDrawable.draw(canvas);
		// Invalidating here requests the next frame; once draw stops calling drawFrame after 2500
		// ms, the redraws stop too.
		invalidateSelf();
	}

	public void setText(int textId) {
		textDrawable.setText(resources.getString(textId));
		invalidateSelf();
	}

	public final void draw(final Canvas canvas) {
		float alpha;
		final long time = System.currentTimeMillis();

		if (time < (startTime + 2000L)) {
			drawFrame(canvas, 1.0F);
		} else if (time < (startTime + 2500L)) {
			// Elapsed time from 2000 to 2500 ms is mapped onto 1 to 0 and then eased by the
			// accelerate interpolator, which squares it. A mapped 0.5 becomes 0.25, and drawFrame
			// passes round(63.75) = 64 to setAlpha.
			alpha = MathUtils.mapRange(time - startTime, 2000.0F, 2500.0F, 1.0F, 0.0F);
			drawFrame(canvas, interpolator.getInterpolation(alpha));
		}
	}

	@Override
	public final void invalidateDrawable(final Drawable drawable) {
		// Forwarded so that any change inside textDrawable redraws this drawable through its own
		// callback.
		invalidateSelf();
	}

	@Override
	public final void scheduleDrawable(final Drawable drawable, final Runnable runnable, final long when) {
		scheduleSelf(runnable, when);
	}

	public final void setAlpha(int alpha) {
	}

	public final void setColorFilter(ColorFilter colorFilter) {
		textDrawable.setColorFilter(colorFilter);
	}

	@Override
	public final void unscheduleDrawable(final Drawable drawable, final Runnable runnable) {
		unscheduleSelf(runnable);
	}

	public final int getOpacity() {
		return -3;
	}
}
