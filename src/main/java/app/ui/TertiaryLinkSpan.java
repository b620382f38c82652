package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The tappable part of a registration screen's tertiary text: bold, in its colour, not underlined; a tap goes to its listener.
public final class TertiaryLinkSpan extends ClickableSpan {
    private final int color;
    private final View.OnClickListener listener;

    public TertiaryLinkSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setFakeBoldText(true);
        paint.setUnderlineText(false);
    }
}
