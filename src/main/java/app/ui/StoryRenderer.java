/*
 * Row adapter for the home feed's separator and header rows. It reuses a recycled view or creates
 * one through SeparatorHeaderHelper, then binds the row, the EndOfFeedContext and the options
 * callbacks into the view's tagged SeparatorViewHolder.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// The separator, separator header and group header rows of the home feed; a group header's more button opens its options.
public final class StoryRenderer extends BaseRowAdapter<FeedRow, EndOfFeedContext> {
    private final Context context;
    private final OptionsCallbacks callbacks;

    public StoryRenderer(Context context, OptionsCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, FeedRow row, EndOfFeedContext state) {
        if (view == null) {
            view = SeparatorHeaderHelper.create(this.context, parent);
        }
        // The tag is expected to be the SeparatorViewHolder set when the view was created; any
        // other tag fails this cast.
        SeparatorHeaderHelper.bind((SeparatorViewHolder) view.getTag(), row, state, this.callbacks);
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, FeedRow row, EndOfFeedContext state) {
        // Always view type 0, consistent with getViewTypeCount returning 1.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
