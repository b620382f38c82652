/*
 * Binds one self-update prompt row: it reuses a recycled row or creates one, then fills it from
 * the feed item. The row's action and close buttons report to the host, and the close also marks
 * the item dismissed.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// The self-update prompt at the top of the home feed: its title, caption, picture, a button and a close.
public final class SelfUpdateBinder extends BaseRowAdapter<FeedItem, Object> {
    private final Context context;
    private final UserSession userSession;
    private final ViewModelFactory host;

    public SelfUpdateBinder(Context context, UserSession userSession, ViewModelFactory host) {
        this.context = context;
        this.userSession = userSession;
        this.host = host;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, final FeedItem item, Object state) {
        if (view == null) {
            // A new row is made only when no recycled view is passed in. Either way, the row's
            // holder is read from its tag.
            view = FeedUnitRow.create(this.context, parent);
        }
        ((FeedUnitRow) view.getTag()).bind(item.title, item.caption, item.imageUrl, item.ctaText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfUpdateBinder.this.host.onPromptAction(item);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the host is told, so the host already sees the item as
                // dismissed.
                item.dismissed = true;
                SelfUpdateBinder.this.host.onPromptDismissed(item);
            }
        });
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, FeedItem item, Object state) {
        // Every item uses view type 0, which agrees with the single type counted below.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
