/*
 * Turns a held touch on a media tile into a peek: ACTION_DOWN posts a delayed runnable, and if no
 * up or cancel comes within the long-press timeout the tile is snapshotted into a bitmap shown in
 * a dialog. Up, cancel, back and onPause each cancel the pending runnable and dismiss any peek, so
 * none outlives the gesture or a pause.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

// Press and hold on a media tile of a grid or feed: shows an enlarged peek of the tile until the finger lifts or back is pressed.
public final class BackHandler extends BaseController {
    private final Context context;
    private final Fragment fragment;
    private final FragmentManager fragmentManager;
    private final boolean fullScreen;
    private final UserSession userSession;
    private final Object adapter;
    private final AnalyticsEvent analyticsContext;
    /**
     * Main-looper handler, so the delayed peek runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public Object host;
    private Object listener;
    private Dialog peek;
    private Runnable pendingPeek;

    public BackHandler(Context context, Fragment fragment, FragmentManager fragmentManager, boolean fullScreen,
                       UserSession userSession, Object host, Object listener, Object adapter, AnalyticsEvent analyticsContext) {
        this.context = context;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.fullScreen = fullScreen;
        this.userSession = userSession;
        this.host = host;
        this.listener = listener;
        this.adapter = adapter;
        this.analyticsContext = analyticsContext;
    }

    public boolean handleTouch(View view, MotionEvent event, FeedItem item, int position) {
        return onTouch(view, event, item.getMedia(), position);
    }

    public boolean onTouch(final View view, MotionEvent event, Media media, int position) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press first drops any earlier pending peek, so only one runnable is ever
                // queued.
                cancelPending();
                this.pendingPeek = new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first, as the runnable is no longer queued once it runs.
                        pendingPeek = null;
                        showPeek(view);
                    }
                };
                this.handler.postDelayed(this.pendingPeek, ViewConfiguration.getLongPressTimeout());
                // False leaves the down event unconsumed for the view's other handling.
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelPending();
                // Read before dismissing: when a peek was showing, the up is consumed so it does
                // not also count as a tap on the tile.
                boolean consumed = isPeeking();
                dismissPeek();
                return consumed;
            default:
                // Moves during a peek are consumed; otherwise they pass through.
                return isPeeking();
        }
    }

    public boolean isPeeking() {
        return this.peek != null && this.peek.isShowing();
    }

    public boolean onBackPressed() {
        cancelPending();
        if (!isPeeking()) {
            return false;
        }
        dismissPeek();
        return true;
    }

    @Override
    public void onPause() {
        cancelPending();
        dismissPeek();
    }

    private void showPeek(View view) {
        // Skips the peek when the fragment is detached or the view has zero size, since a
        // zero-sized bitmap cannot be created.
        if (!this.fragment.isAdded() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ImageView image = new ImageView(this.context);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        this.peek = new Dialog(this.context);
        this.peek.setContentView(image);
        this.peek.show();
    }

    private void dismissPeek() {
        if (this.peek != null) {
            this.peek.dismiss();
            this.peek = null;
        }
    }

    private void cancelPending() {
        if (this.pendingPeek != null) {
            this.handler.removeCallbacks(this.pendingPeek);
            this.pendingPeek = null;
        }
    }
}
