package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/** What a message row does on the user's gestures: a like on a double tap, its menu on a long press. */
public interface ItemBindingListener {
    boolean canReact(MessageItem item);

    boolean onLikeSelected(MessageItem item);

    void showContextMenu(MessageItem item);

    boolean onTouch(View view, MotionEvent event);

    // The view the row's message is drawn in.
    default View getBindingView() {
        return ((RecyclerView.ViewHolder) this).itemView;
    }
}
