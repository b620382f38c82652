/*
 * Holder for a dashed reply pill tied to one message. bind stores the message. A click opens the
 * reply flow when the viewer can reply, and otherwise opens the thread's message menu with the
 * same source string and the pill's bounds.
 */
package app.ui;

import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.dashededge.DashedEdgeFrameLayout;

import info.greensoft.igplus.R;

public final class EphemeralReplyPillViewHolder extends MessageContentBase implements View.OnClickListener {
    private final TextView mReplyPill;
    public DirectMessage replyMessage;

    public EphemeralReplyPillViewHolder(View view, DirectThreadHost host) {
        super(view, host);
        ((DashedEdgeFrameLayout) view.findViewById(R.id.dashed_edge_container)).setOnClickListener(this);
        this.mReplyPill = (TextView) view.findViewById(R.id.ephemeral_reply_pill);
        TextView textView = this.mReplyPill;
        // The left padding is reduced by half the compound drawable padding.
        ViewUtils.adjustPadding(textView, textView.getPaddingLeft() - (this.mReplyPill.getCompoundDrawablePadding() / 2));
    }

    @Override
    public final void bind(RowModel rowItem) {
        this.replyMessage = ((ReplyItem) rowItem).mMessageToReply;
    }

    public final void onClick(View view) {
        int traceId = PerfTracer.onClickStart(this, 1966441883);
        // Fails if the pill is clicked before any bind has set replyMessage.
        Checks.checkArgument(this.replyMessage != null, "Message to reply to unexpectedly null");
        DirectThreadHost host = this.threadHost;
        // The clicked view's bounds are passed on as the anchor for whichever screen opens next.
        RectF rect = ViewUtils.getRect(view);
        DirectMessage directMessage = this.replyMessage;
        if (directMessage.canReply(host.mFragment.mViewer.getUserId(), host.mFragment.mUserSession)) {
            DirectThreadFragment.openReplyPill(host.mFragment, directMessage, "thread_reply_pill", rect);
        } else {
            host.mFragment.showMessageMenu(rect, null, "thread_reply_pill", ReplyMode.NORMAL);
        }
        PerfTracer.onClickEnd(this, -192305055, traceId);
    }
}
