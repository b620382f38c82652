package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// A post shared in a conversation (its binder shows it); a tap shows its picture full screen over the thread. Another's
// share is this row; the viewer's own is MyMessageMediaShareHolder.
public class BaseMediaShareMessageHolder extends BaseMessageViewHolder {
    public final MediaShareBinder binder;

    public BaseMediaShareMessageHolder(View view, BubbleColors colors, DirectThreadHost host, MediaShareBinder binder, UserSession session,
            AnalyticsModule provider) {
        super(view, host, session, provider);
        this.binder = binder;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_media_share;
    }

    @Override
    public void bindContent(MessageItem item) {
        updateSenderAvatar(item);
        this.binder.bind(getMessageContentView(), (Media) item.message.content);
    }

    @Override
    public boolean canReact(MessageItem item) {
        this.threadHost.openMediaViewer(item.message, getMessageContentView().findViewById(R.id.image));
        return true;
    }
}
