package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// A link inside a text (or a view's click) in the given colour, not underlined.
public abstract class BaseClickListener extends ClickableSpan implements View.OnClickListener {
    private final int color;

    public BaseClickListener(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(this.color);
        paint.setUnderlineText(false);
    }
}
