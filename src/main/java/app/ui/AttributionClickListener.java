/*
 * Resolves the attributed app's link from the item when tapped and opens it with a VIEW intent. A
 * missing link does nothing, and a link no installed app can open is reported instead of crashing.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Tapping a feed post's app attribution line opens the app's link.
public final class AttributionClickListener implements View.OnClickListener {
    public final FeedMediaFeedbackBinder binder;
    public final FeedItem item;

    public AttributionClickListener(FeedMediaFeedbackBinder binder, FeedItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String target = AppAttributionHelper.getTarget(this.item.appAttribution);
        // A null target means the attribution has no link, so the tap is ignored.
        if (target == null) {
            return;
        }
        // startActivity throws ActivityNotFoundException when nothing handles the URI; it is
        // caught and reported so the tap cannot crash the feed.
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (ActivityNotFoundException e) {
            ErrorLogger.report("AttributionClickListener", e);
        }
    }
}
