package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** The "tap to join" of a video call event: in its colour, it joins the conversation's call (or starts it again). */
public final class JoinCallSpan extends ClickableSpan {
    public final VideoCallEventViewHolder holder;
    public final int color;
    public final DirectMessage message;

    public JoinCallSpan(VideoCallEventViewHolder holder, int color, DirectMessage message) {
        this.holder = holder;
        this.color = color;
        this.message = message;
    }

    @Override
    public void onClick(View widget) {
        DirectThreadFragment fragment = this.holder.threadHost.fragment;
        VideoCallStarter.startCall(widget.getContext(), this.holder.userSession, fragment.thread, this.message.threadId, fragment, "direct_thread");
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setFakeBoldText(true);
        paint.setUnderlineText(false);
    }
}
