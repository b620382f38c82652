/*
 * Shows each item as a related-business row: views are built once and then rebound, and the
 * listener goes to the binder and also hears a long press on the whole row. Every item uses one
 * view type, number 0.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Shows the business related to a place, under the place's header in its feed.
public final class LocationAdapter extends RowAdapter {
    public final Context context;
    public final RelatedBusinessListener listener;

    public LocationAdapter(Context context, RelatedBusinessListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, Object item, Object state) {
        if (view == null) {
            view = RelatedBusinessBinder.createRelatedBusinessView(this.context, parent);
        }
        RelatedBusinessBinder.bindRelatedBusiness(this.context, (RelatedBusinessHolder) view.getTag(), (User) item, this.listener);
        // The listener is set again on each bind, so a recycled view reports the item now bound to
        // it and not the earlier one.
        view.setOnLongClickListener(row -> {
            this.listener.onRelatedBusinessLongPressed((User) item);
            return true;
        });
        return view;
    }

    @Override
    public void bindRow(RowViewHolder holder, Object item, Object state) {
        holder.setViewType(0);
    }
}
