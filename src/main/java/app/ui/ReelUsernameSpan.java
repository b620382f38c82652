package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The item author's name in a story page's caption: a tap opens the author's profile through the page's listener.
public final class ReelUsernameSpan extends ClickableSpan {
    private final ReelViewerHolder holder;
    private final ReelItem item;

    public ReelUsernameSpan(ReelViewerHolder holder, ReelItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
        paint.setFakeBoldText(true);
    }

    @Override
    public final void onClick(View view) {
        this.holder.viewerListener.onHeaderTapped(this.holder.reelGroup, this.item, HeaderTapTarget.TITLE);
    }
}
