/*
 * Callbacks for a thread row: tap and long press also get its position, and the reply button gets
 * a RectF of bounds.
 */
package app.ui;

/** What a thread row's taps do. */
public interface ThreadRowDelegate {
    void onThreadClicked(DirectItem thread, int position);

    boolean onThreadLongClicked(DirectItem thread, int position);

    boolean onCallButtonClicked(DirectItem thread);

    boolean onReplyButtonClicked(DirectItem thread, android.graphics.RectF bounds);
}
