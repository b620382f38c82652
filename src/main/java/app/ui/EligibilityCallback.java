/*
 * A dialog button listener: when the free-data tip is dismissed, it opens the inbox row's media.
 * It uses the listener's presenter and the item, bounds and load listener it captured when it was
 * created.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.RectF;

/** After the free-data tip, the row's media opens. */
public final class EligibilityCallback implements DialogInterface.OnClickListener {
    public final DirectInboxListener listener;
    public final DirectItem item;
    public final RectF bounds;
    public final MediaLoadListener mediaLoadListener;

    public EligibilityCallback(DirectInboxListener listener, DirectItem item, RectF bounds, MediaLoadListener mediaLoadListener) {
        this.listener = listener;
        this.item = item;
        this.bounds = bounds;
        this.mediaLoadListener = mediaLoadListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button of the dialog opens the media.
        DirectInboxController.openItemAction(this.listener.presenter, this.item, this.bounds, this.mediaLoadListener);
    }
}
