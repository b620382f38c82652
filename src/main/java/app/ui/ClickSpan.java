package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The tappable action at the end of a reel toolbar's error line: a tap runs the action's state binder.
public final class ClickSpan extends ClickableSpan {
    public final StateBinder stateBinder;

    public ClickSpan(StateBinder stateBinder) {
        this.stateBinder = stateBinder;
    }

    @Override
    public void onClick(View view) {
        this.stateBinder.bindUploading();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
