/*
 * A sectioned adapter for the promotions list that registers the header, post and divider binders
 * with the base adapter. addPosts appends rows through the post binder.
 */
package app.ui;

import android.content.Context;

import java.util.List;

/** The promotions list's rows: a header per section, its promoted posts, and dividers. */
public final class LandingSectionBuilder extends SectionedAdapter {
    public final PromotionRowAdapter headerBinder;
    public final PromotionRowAdapter postBinder;
    public final DividerRowAdapter dividerBinder;

    public LandingSectionBuilder(Context context, BaseFragment host) {
        this.headerBinder = new PromotionRowAdapter(context, host);
        this.postBinder = new PromotionRowAdapter(context, host);
        this.dividerBinder = new DividerRowAdapter(context);
        init(this.headerBinder, this.postBinder, this.dividerBinder);
    }

    public final void addPosts(List<PromotedItem> posts) {
        for (PromotedItem post : posts) {
            addItem(post, this.postBinder);
        }
        // It notifies once after the whole batch rather than once per row. An empty list still
        // refreshes.
        refresh();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }
}
