package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The sponsor's name in a story page's caption: a tap opens the sponsor's profile through the page's listener.
public final class SponsorLabelSpan extends ClickableSpan {
    private final ReelViewerHolder holder;
    private final ReelItem item;

    public SponsorLabelSpan(ReelViewerHolder holder, ReelItem item) {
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
        this.holder.viewerListener.onSponsorHeaderTapped(this.holder.reelGroup, this.item);
    }
}
