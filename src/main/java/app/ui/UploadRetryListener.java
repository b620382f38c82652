package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

/** The links in a sent message's text: a tap opens the link through the thread, which logs it with the message. */
public final class UploadRetryListener implements CaptionBuilder.LinkHandler {
    private final BaseMessageViewHolder holder;
    private final String clientItemId;

    public UploadRetryListener(BaseMessageViewHolder holder, String clientItemId) {
        this.holder = holder;
        this.clientItemId = clientItemId;
    }

    @Override
    public ClickableSpan createSpan(final String url) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DirectThreadFragment.openUrl(holder.threadHost.fragment, url, "link", clientItemId);
            }
        };
    }
}
