/*
 * Records which screen the reel viewer was left to and, when items are still posting, shows a
 * short toast whose plural wording follows their count.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.List;

// Tells the person, back from the reel viewer, that items of their story are still posting.
public final class ViewerExitHelper {
    public final Context context;
    public final ComposerSession composerSession;
    public ViewerExitSource lastSource;

    public ViewerExitHelper(Context context, ComposerSession composerSession) {
        this.context = context;
        this.composerSession = composerSession;
    }

    public void onViewerExit(ViewerExitSource source, List pendingItems) {
        // Stored before the early return, so the source is kept even when no toast is shown.
        this.lastSource = source;
        if (pendingItems == null || pendingItems.isEmpty() || this.context == null) {
            return;
        }
        // The size both chooses the plural form and fills in the count, so 3 pending items get the
        // form for 3 with 3 in the text.
        String text = this.context.getResources().getQuantityString(R.plurals.story_items_still_posting,
            pendingItems.size(), pendingItems.size());
        ToastHelper.show(this.context, text, Toast.LENGTH_SHORT, 0);
    }
}
