/*
 * Feeds each touch on a message bubble to a GestureDetector and answers with what the detector
 * consumed. The gestures act only when target is a row of a known kind and mHost is a MessageItem;
 * anything else falls through unhandled. mHost is public and writable, and it is read at the time
 * of each gesture, so the listener acts on whatever item it holds then.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** The touches on a message's bubble: a double tap likes the message, a long press opens its menu. */
public final class MessageTouchListener implements View.OnTouchListener {
    public final UserSession userSession;
    public final Object target;
    public final View contentView;
    public Object mHost;
    private final GestureDetector detector;

    public MessageTouchListener(UserSession userSession, Object target, Object host, View contentView) {
        this.userSession = userSession;
        this.target = target;
        this.mHost = host;
        this.contentView = contentView;
        this.detector = new GestureDetector(contentView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Claiming the down event makes onTouch return true for it, so the view keeps
                // getting the rest of the gesture and taps can be recognised.
                return true;
            }

            // A row built on BaseMessageViewHolder opens its content on a tap (canReact), and checks a like's target itself.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return MessageTouchListener.this.target instanceof BaseMessageViewHolder && MessageTouchListener.this.mHost instanceof MessageItem
                        && ((BaseMessageViewHolder) MessageTouchListener.this.target).canReact((MessageItem) MessageTouchListener.this.mHost);
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (MessageTouchListener.this.target instanceof ItemBindingListener && MessageTouchListener.this.mHost instanceof MessageItem) {
                    ItemBindingListener row = (ItemBindingListener) MessageTouchListener.this.target;
                    MessageItem item = (MessageItem) MessageTouchListener.this.mHost;
                    // A BaseMessageViewHolder skips the canReact check, while any other row must
                    // pass it. Observers are told only when onLikeSelected reports it took the
                    // like; otherwise the double tap goes unconsumed.
                    if ((row instanceof BaseMessageViewHolder || row.canReact(item)) && row.onLikeSelected(item)) {
                        ReactionChangeListener.notifyChanged(item.message);
                        return true;
                    }
                }
                return false;
            }

            // A long press on a message that failed to send offers to unsend or retry it; on another, its menu.
            @Override
            public void onLongPress(MotionEvent event) {
                if (MessageTouchListener.this.target instanceof ItemBindingListener && MessageTouchListener.this.mHost instanceof MessageItem) {
                    MessageItem item = (MessageItem) MessageTouchListener.this.mHost;
                    // A failed upload goes to a MessageActionsHandler only when the row is a
                    // MessageContentBase; other rows get their ordinary menu even then.
                    if (item.message.uploadStatus == MediaUploadStatus.UPLOAD_FAILED && MessageTouchListener.this.target instanceof MessageContentBase) {
                        MessageLongPressListener actions = new MessageActionsHandler((MessageContentBase) MessageTouchListener.this.target);
                        actions.showActionDialog(item);
                        return;
                    }
                    ((ItemBindingListener) MessageTouchListener.this.target).showContextMenu(item);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
