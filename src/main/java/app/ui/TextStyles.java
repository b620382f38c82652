/*
 * Static helpers that style TextDrawables for body and title text, and recolor color arrays with
 * one fixed alpha.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

import info.greensoft.igplus.R;

public final class TextStyles {

	public static int[] withAlpha(final int[] colors, final float alpha) {
		// Each color keeps its RGB and gets this alpha in place of its own. Alpha 0.5 gives
		// round(127.5) = 128, so 0xFF336699 becomes 0x80336699.
		final int i = Math.round(255.0F * alpha);
		final int[] result = new int[colors.length];

		for (int j = 0; j < colors.length; ++j) {
			final int k = colors[j];
			result[j] = Color.argb(i, Color.red(k), Color.green(k), Color.blue(k));
		}

		return result;
	}

	public static void applyBodyStyle(final Context context, final TextDrawable drawable, final float textSize, final float dx, final float dy) {
		drawable.setTypeface(FontProvider.getBodyTypeface(context.getResources()));
		drawable.setSingleLine(true);
		drawable.setTextSize(textSize);
		drawable.setPadding(dx, dy);
	}

	/** Apply common title text settings and a drop shadow to the TextDrawable. */
	public static void applyTitleStyle(final Context context, final TextDrawable textDrawable, final float textSize, final float left, final float top) {
		final int shadowColor = ColorResources.getColor(context, R.color.black_25_transparent);
		final float shadowRadius = ViewUtils.dpToPx(context, 1.0F);
		float shadowDy = ViewUtils.dpToPx(context, 1.0F);
		textDrawable.textPaint.setShadowLayer(shadowRadius, 0.0F, shadowDy, shadowColor);
		// textPaint is changed directly, so the layout is refreshed to take the new shadow into
		// account.
		textDrawable.refreshLayout();

		// Paint.setLetterSpacing exists only from API 21, so older devices get the sans-serif
		// fallback without letter spacing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			textDrawable.setTypeface(FontProvider.getTitleTypeface());
			textDrawable.textPaint.setLetterSpacing(-0.03F);
			textDrawable.refreshLayout();
		} else {
			textDrawable.setTypefaceWithStyle(Typeface.SANS_SERIF, 1);
		}

		textDrawable.setSingleLine(true);
		textDrawable.setTextSize(textSize);
		textDrawable.setPadding(left, top);
	}
}
