package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

// A clickable name in a feed post's header, drawn bold in its link colour without an underline.
public abstract class HeaderNameSpan extends ClickableSpan {
    public final int color;
    public final boolean bold;

    public HeaderNameSpan(int color, boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setFakeBoldText(this.bold);
        paint.setUnderlineText(false);
    }
}
