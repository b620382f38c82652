package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The "view insights" link under a post: drawn in the link colour without underline, it opens the post's insights.
public final class InsightsLinkSpan extends ClickableSpan {
    public final TextView textView;
    public final MediaActionsDelegate delegate;
    public final Media media;

    public InsightsLinkSpan(TextView textView, MediaActionsDelegate delegate, Media media) {
        this.textView = textView;
        this.delegate = delegate;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        this.delegate.onInsightsClicked(this.media);
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(ColorResolver.getColor(this.textView.getContext(), R.color.blue_5));
        paint.setUnderlineText(false);
    }
}
