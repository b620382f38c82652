package app.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;

/** Lets the links of a message with a link card take taps, for the message row it is in. */
public final class LinkMovementHandler extends LinkMovementMethod {
    public final Context context;
    public final BaseMessageViewHolder holder;
    public final MessageItem item;

    public LinkMovementHandler(Context context, BaseMessageViewHolder holder, MessageItem item) {
        this.context = context;
        this.holder = holder;
        this.item = item;
    }
}
