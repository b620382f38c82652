package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The "watch the long video" part of a sponsored story's header: a tap expands the item to its long video.
public final class LongVideoSpan extends ClickableSpan {
    private final ReelItemState state;
    private final ReelEventListener listener;
    private final ReelItem item;

    public LongVideoSpan(ReelItemState state, ReelEventListener listener, ReelItem item) {
        this.state = state;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }

    @Override
    public final void onClick(View view) {
        this.state.isExpanded = true;
        this.listener.onLongVideoTapped(this.item);
    }
}
