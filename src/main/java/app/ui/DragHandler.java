/*
 * Runs on the given looper. Messages 2 and 3 resend themselves every 500 ms while a view is being
 * dragged and the drag's x stays near that edge, so a drag held at an edge steps the strip one
 * index each half second.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// The album strip's delayed work: 1 checks video playback again, 2 and 3 scroll one item right or left while a dragged item is held at that edge.
public final class DragHandler extends Handler {
    private final AlbumStripController controller;

    public DragHandler(AlbumStripController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                AlbumStripController.updateVideoPlayback(this.controller);
                break;
            case 2:
                // The drag state is read again each time a message arrives, so releasing the drag
                // or moving off the edge stops the repeat.
                if (this.controller.draggedView != null && AlbumStripController.isNearRightEdge(this.controller, this.controller.dragX)) {
                    scrollOne(1, 2);
                }
                break;
            case 3:
                if (this.controller.draggedView != null && AlbumStripController.isNearLeftEdge(this.controller, this.controller.dragX)) {
                    scrollOne(-1, 3);
                }
                break;
            default:
                break;
        }
    }

    private void scrollOne(int step, int what) {
        // The index changes before the scroll, and moveDraggedView runs only after the strip has
        // been asked to scroll to the new index.
        this.controller.currentIndex += step;
        this.controller.scrollView.scrollToIndex(this.controller.currentIndex, this.controller.scrollView.getVelocity());
        AlbumStripController.moveDraggedView(this.controller);
        sendEmptyMessageDelayed(what, 500L);
    }
}
