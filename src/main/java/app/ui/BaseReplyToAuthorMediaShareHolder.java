package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// A reply to a post's author: the post, as a shared post shows, with the reply's words under it. Another's reply is this
// row; the viewer's own is MyMessageReplyToAuthorMediaShareHolder.
public class BaseReplyToAuthorMediaShareHolder extends BaseMediaShareMessageHolder {
    public final boolean isMine;

    public BaseReplyToAuthorMediaShareHolder(View view, BubbleColors colors, DirectThreadHost host, UserSession session, AnalyticsModule provider,
            boolean isMine) {
        super(view, colors, host, new MediaShareBinder(), session, provider);
        this.isMine = isMine;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_reply_to_author_media_share;
    }

    @Override
    public void bindContent(MessageItem item) {
        super.bindContent(item);
        ((TextView) getMessageContentView().findViewById(R.id.message)).setText(item.message.text);
    }
}
