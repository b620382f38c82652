/*
 * Handles the dismiss and retry choices offered for a direct message item whose media failed to
 * load. Dismissing, and retrying while the retry experiment is off, both go through
 * dismissPending. With the experiment on, retry releases the controller, re-sends the message's
 * text if it has any, then either hands the item back to the thread list callback or shows a
 * failure toast. All context comes from the five final fields set in the constructor.
 */
package app.ui;

import android.graphics.RectF;
import android.widget.Toast;

import com.dalnera.model.direct.DirectThreadKey;

import info.greensoft.igplus.R;

public final class DirectRetryAction
    implements ActionCallback
{

    // Cancels the pending load for the item and reopens it, or releases the controller otherwise
    private void dismissPending(DirectItem directItem, RectF rect, MediaLoadListener loadListener)
    {
        // Order matters: the pending task is cancelled and cleared first, then the thread id
        // leaves the pending set, and only then is the current load checked.
        if (DirectInboxController.isPending(controller, directItem))
        {
            DirectInboxController inbox = controller;
            PendingTask task = inbox.pendingTask;
            if (task != null)
            {
                task.cancel();
                inbox.pendingTask = null;
            }
            DirectInboxController current = controller;
            current.pendingThreadIds.remove(directItem.getThreadKey().threadId);
            MediaLoadRequest request = current.currentLoad;
            // Only a load that still belongs to this action's listener is cancelled and reopened;
            // a load started by another listener is left alone.
            if (request != null && request.listener == loadListener)
            {
                loadListener.onCancelled();
                DirectInboxController.openExpiringMedia(current, directItem, rect, false);
            }
        } else
        {
            controller.releaseResources();
        }
    }

    @Override
    public final void onDismiss()
    {
        dismissPending(item, bounds, listener);
    }

    @Override
    public final void onRetry()
    {
        // When the retry experiment is off, retry does exactly what dismiss does.
        if (ExperimentFlags.retryExperiment.get())
        {
            controller.releaseResources();
            DirectThreadKey key = item.getThreadKey();
            String text = message.text;
            // A message with no text skips both marking the thread replied and queuing a text
            // message action.
            if (text != null)
            {
                controller.threadStore.markReplied(key, text, controller.replaySessionId, false);
                DirectMessage directMessage = message;
                // The action carries the thread key, the text, the last timestamp ShareContext
                // holds for that key and the current time.
                DirectAction event = new TextMessageAction(key, directMessage.text, ShareContext.getInstance(controller.userSession).getLastTimestamp(key), Clock.now());
                DirectActionQueue.of(controller.userSession).enqueue(event);
            }
            // An item with visual media goes back through the thread list callback with the same
            // bounds and listener; otherwise a toast picks the video or photo text from the
            // message's media.
            if (item.getVisualMedia() != null)
            {
                controller.threadListCallback.onItemAction(item, bounds, listener);
            } else
            {
                Toast.makeText(controller.fragment.getContext(),
                        message.getMedia().isVideo() ? R.string.failed_to_load_video_toast : R.string.failed_to_load_photo_toast, Toast.LENGTH_SHORT)
                        .show();
            }
        } else
        {
            dismissPending(item, bounds, listener);
        }
    }

    @Override
    public final void onSelectionChanged(SelectionState selectionstate, SelectionState selectionstate1)
    {
    }

    public final DirectInboxController controller;
    public final DirectItem item;
    public final RectF bounds;
    public final MediaLoadListener listener;
    public final DirectMessage message;

    public DirectRetryAction(DirectInboxController directinboxcontroller, DirectItem directitem, RectF rectf, MediaLoadListener medialoadlistener, DirectMessage directmessage)
    {
        controller = directinboxcontroller;
        item = directitem;
        bounds = rectf;
        listener = medialoadlistener;
        message = directmessage;
    }
}
