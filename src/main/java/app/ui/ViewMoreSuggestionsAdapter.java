/*
 * Renders the view-more-suggestions row. Each Integer item binds to the single view type, and
 * getView inflates the row when needed and attaches a ViewMoreClickListener holding this adapter
 * and the item.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class ViewMoreSuggestionsAdapter extends RowAdapter {
    public ViewMoreSuggestionsListener callback;

    public ViewMoreSuggestionsAdapter(ViewMoreSuggestionsListener callback) {
        this.callback = callback;
    }

    @Override
    public final void bindHolder(ItemBinder binder, Object item, Object extra) {
        Integer unused = (Integer) item;
        Void unused2 = (Void) extra;
        binder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup, Object item, Object extra) {
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.direct_private_story_recipients_view_more_suggestions_row, viewGroup, false);
        }
        // The listener is replaced on every call, recycled views included, so a click carries the
        // item for this position.
        convertView.setOnClickListener(new ViewMoreClickListener(this, item));
        return convertView;
    }
}
