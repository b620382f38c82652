package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// A sponsored story's header with its political ad label: a tap goes to the story viewer.
public final class CaptionClickSpan extends ClickableSpan {
    private final ReelEventListener listener;
    private final ReelItem item;

    public CaptionClickSpan(ReelEventListener listener, ReelItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onSponsoredLabelTapped(this.item);
    }
}
