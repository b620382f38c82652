package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row holder of a direct thread: what it binds, the thread screen its taps go to, and how far it is swiped. */
public abstract class MessageContentBase extends RecyclerView.ViewHolder {
    public final DirectThreadHost threadHost;
    public float swipeProgress;

    public MessageContentBase(View view, DirectThreadHost threadHost) {
        super(view);
        this.threadHost = threadHost;
    }

    public final Context getContext() {
        return this.itemView.getContext();
    }

    public abstract void bind(RowModel rowModel);

    public void unbind() {
    }

    // Whether its message may be replied to; a row that is no one's message (a call event) says no.
    public boolean canReply() {
        return true;
    }

    // A row swiped sideways shows how far, from 0 to 1 of the swipe's width, for its time to come in.
    public void setSwipeProgress(float distance, float width) {
        this.swipeProgress = Math.min(distance / width, 1.0f);
    }
}
