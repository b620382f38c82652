package app.ui;

import android.support.v7.widget.RecyclerView;

public final class SmokeAnimationHelper {
    // The smoke rises from the row of a disappearing message that went from its thread.
    public static boolean shouldAnimate(DirectMessage message, DirectItem thread, RecyclerView.ViewHolder row) {
        return message != null && message.type == MessageType.EXPIRING_MEDIA && thread != null
                && thread.getMessages().indexOf(message) == row.getAdapterPosition();
    }
}
