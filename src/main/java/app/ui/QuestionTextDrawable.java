/*
 * Draws the question text of a slider sticker by handing every Drawable call to one inner
 * TextDrawable. It is set up once from resources: wrap width, bold default typeface and centring.
 * Its size is the text's intrinsic size.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

// The question of a slider sticker: bold centred text as wide as the sticker's inside.
public final class QuestionTextDrawable extends Drawable {
    public final TextDrawable text;

    public QuestionTextDrawable(Context context) {
        Resources res = context.getResources();
        // Wrap width is the sticker width less the horizontal padding on both sides. For example,
        // 300px minus 2×24px gives 252px.
        int width = res.getDimensionPixelSize(R.dimen.slider_sticker_width) - 2 * res.getDimensionPixelSize(R.dimen.slider_sticker_padding_horizontal);
        this.text = new TextDrawable(context, width);
        // 18 scaled pixels turned into pixels; at a scaledDensity of 2 the text is 36px high.
        this.text.setTextSize(18.0f * res.getDisplayMetrics().scaledDensity);
        this.text.setTypefaceStyle(Typeface.DEFAULT, Typeface.BOLD);
        this.text.setCentered(true);
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.text.getIntrinsicWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.text.getIntrinsicHeight();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The inner drawable takes this drawable's bounds on every draw, so a setBounds here needs
        // no override.
        this.text.setBounds(getBounds());
        this.text.draw(canvas);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.text.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.text.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent because the text leaves the space around its glyphs uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
