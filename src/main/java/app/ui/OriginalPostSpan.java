/*
 * A ClickableSpan that draws its text in a blue color with no underline. When tapped, it passes
 * its stored target string to the ActivityRef's open method.
 */
package app.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import info.greensoft.igplus.R;

public final class OriginalPostSpan extends ClickableSpan {
    public final ActivityRef listener;
    public final String target;
    public final Context context;

    public OriginalPostSpan(ActivityRef listener, String target, Context context) {
        this.listener = listener;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // This replaces the default underlined link look with plain colored text.
        textPaint.setUnderlineText(false);
        textPaint.setColor(ColorResolver.getColor(this.context, R.color.blue_5));
    }

    @Override
    public final void onClick(View view) {
        this.listener.open(this.target);
    }
}
