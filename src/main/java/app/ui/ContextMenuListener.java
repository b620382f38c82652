/*
 * Handles a choice from an inbox row's long-press menu by comparing the chosen label with
 * localized strings. The replay entry reopens the thread's expiring media through the inbox
 * controller and stops there. Every other entry maps to a ThreadAction, which is sent to the
 * backend as a request for the row's thread. ThreadActionCallback, attached to that request,
 * changes the DirectItem in place once the request succeeds and posts an event so the inbox
 * redraws; a hide instead removes the thread from the store and posts a delete event.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.RectF;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * The long-press menu of an inbox row: the chosen entry is found by its label. Replay opens the thread's disappearing
 * media again; the others post the thread's action to the backend and, once it is done, change the row (or drop it).
 */
public final class ContextMenuListener implements DialogInterface.OnClickListener {
    public final DirectInboxListener listener;
    /**
     * The menu's labels in the order they were shown, so the dialog's index picks out the chosen
     * label; the list is raw, and each entry is cast to String when read.
     */
    public final List labels;
    public final DirectItem item;
    public final RectF bounds;
    public final int position;

    public ContextMenuListener(DirectInboxListener listener, List labels, DirectItem item, RectF bounds, int position) {
        this.listener = listener;
        this.labels = labels;
        this.item = item;
        this.bounds = bounds;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DirectInboxController controller = this.listener.presenter;
        // Entries are matched by their text and not by their position, so the order of labels may
        // change freely as long as each label equals one of the strings tested below.
        String label = (String) this.labels.get(which);
        if (label.equals(controller.fragment.getString(R.string.direct_replay_expiring_media))) {
            DirectInboxController.openExpiringMedia(controller, this.item, this.bounds, true);
            return;
        }
        ThreadAction action;
        if (label.equals(controller.fragment.getString(R.string.direct_mark_as_unread))) {
            action = ThreadAction.MARK_UNREAD;
        } else if (label.equals(controller.fragment.getString(R.string.direct_star))) {
            action = ThreadAction.LABEL;
        } else if (label.equals(controller.fragment.getString(R.string.direct_unstar))) {
            action = ThreadAction.UNLABEL;
        } else if (label.equals(controller.fragment.getString(R.string.delete))) {
            action = ThreadAction.HIDE;
        } else if (label.equals(controller.fragment.getString(R.string.direct_mute_video_call_notifications))) {
            action = ThreadAction.MUTE_VIDEO_CALL;
        } else if (label.equals(controller.fragment.getString(R.string.direct_ummute_video_call_notifications))) {
            action = ThreadAction.UNMUTE_VIDEO_CALL;
        } else {
            // The remaining entry mutes or unmutes the thread, in message or notification wording.
            action = this.item.isMuted() ? ThreadAction.UNMUTE : ThreadAction.MUTE;
        }
        // The request is addressed by the thread id, while the callback later keys its events and
        // the store removal by the thread key.
        ApiRequest request = ThreadRequestFactory.createThreadActionRequest(controller.userSession, this.item.getThreadId(), action);
        request.callback = new ThreadActionCallback(controller.threadStore, this.item, action);
        // Only onSuccess is overridden in the callback, so the row changes only after the backend
        // has accepted the action.
        RequestExecutor.schedule(request);
    }

    /** Once the backend took the action, the thread shows it: the inbox reloads its rows. */
    static final class ThreadActionCallback extends RequestCallback<ApiResponse> {
        private final ThreadStore store;
        private final DirectItem item;
        private final ThreadAction action;

        ThreadActionCallback(ThreadStore store, DirectItem item, ThreadAction action) {
            this.store = store;
            this.item = item;
            this.action = action;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            switch (this.action) {
                // A hidden thread leaves the store and returns early, so no state event is posted
                // for a row that no longer exists.
                case HIDE:
                    this.store.removeThread(this.item.getThreadKey());
                    EventDispatcher.post(new ThreadDeleteEvent(this.item.getThreadKey()));
                    return;
                case MARK_UNREAD:
                    this.item.seen = false;
                    break;
                case LABEL:
                case UNLABEL:
                    // starState is stored as an int: 1 when starred and 0 when not.
                    this.item.starState = this.action == ThreadAction.LABEL ? 1 : 0;
                    break;
                case MUTE:
                case UNMUTE:
                    this.item.muted = this.action == ThreadAction.MUTE;
                    break;
                // Of the actions onClick creates, only MUTE_VIDEO_CALL and UNMUTE_VIDEO_CALL reach
                // this branch; the first sets videoCallMuted and the second clears it.
                default:
                    this.item.videoCallMuted = this.action == ThreadAction.MUTE_VIDEO_CALL;
                    break;
            }
            EventDispatcher.post(new ThreadStateEvent(this.item.getThreadKey()));
        }
    }
}
