/*
 * Marks itself visible, shows a short toast whose message is the plural form for the waiting count
 * with that count filled in, then tells the listener it was shown.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

// While comments are off, tells the host how many comments wait in the list.
public final class CommentMenuOverlay {
    public final UserSession session;
    public final CommentList comments;
    public final OverlayListener listener;
    public boolean visible;

    public CommentMenuOverlay(UserSession session, CommentList comments, OverlayListener listener) {
        this.session = session;
        this.comments = comments;
        this.listener = listener;
    }

    /**
     * users is not read; count both picks the plural form and fills the message.
     */
    public final void show(Context context, int count, java.util.List users) {
        this.visible = true;
        Toast.makeText(context, context.getResources().getQuantityString(info.greensoft.igplus.R.plurals.live_comments_waiting, count, count),
                Toast.LENGTH_SHORT).show();
        this.listener.onShown();
    }
}
