/*
 * Defers a prompt until the list has rested for half a second. Each scroll-state change cancels
 * any queued show, and reaching rest with a prompt pending queues a new one. Showing consumes the
 * prompt, unhooks the controller from the feed's scroll events and logs the display.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.AbsListView;

// Shows a feed's pending prompt as a dialog once the list comes to rest, never while the feed is paused.
public final class PromptController implements AbsListView.OnScrollListener {
    public static final int MSG_SHOW = 0;
    public static final long SHOW_DELAY_MS = 500L;

    public final Activity activity;
    public final AnalyticsModule module;
    public final FeedSettings scrollHost;
    public final Handler handler;
    public PromptRequest pendingRequest;
    public Dialog dialog;
    public boolean paused;

    public PromptController(Activity activity, AnalyticsModule module, FeedSettings scrollHost) {
        this.activity = activity;
        this.module = module;
        this.scrollHost = scrollHost;
        // Bound to the main looper, so the dialog is built and shown on the UI thread.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_SHOW) {
                    showPending(PromptController.this);
                }
            }
        };
    }

    public static void showPending(PromptController controller) {
        PromptRequest request = controller.pendingRequest;
        // A paused or finishing screen leaves the request in place, so it is tried again the next
        // time the list comes to rest.
        if (controller.paused || request == null || controller.activity.isFinishing()) {
            return;
        }
        // Cleared before showing so the same prompt is not shown twice.
        controller.pendingRequest = null;
        if (controller.scrollHost != null) {
            controller.scrollHost.removeScrollListener(controller);
        }
        controller.dialog = new AlertDialog.Builder(controller.activity).setTitle(request.title).setMessage(request.message)
                .setPositiveButton(android.R.string.ok, null).create();
        controller.dialog.show();
        AnalyticsEvent.create("feed_prompt_shown", controller.module).send();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // For example, a stop followed by a new fling 300 ms later cancels the queued show, and
        // only a rest lasting 500 ms lets it run.
        handler.removeMessages(MSG_SHOW);
        if (scrollState == SCROLL_STATE_IDLE && pendingRequest != null) {
            handler.sendEmptyMessageDelayed(MSG_SHOW, SHOW_DELAY_MS);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
