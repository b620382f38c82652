/*
 * Renders a "see all" button row whose text depends on the item's SeeAllType and whose click
 * passes that type to SeeAllActions.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SeeAllRow extends RowAdapter {
    private final Context context;
    private final SeeAllActions listener;

    public SeeAllRow(Context context, SeeAllActions actions) {
        this.context = context;
        this.listener = actions;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object key) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_userlist_view_all, parent, false);
            SeeAllViewHolder holder = new SeeAllViewHolder();
            holder.seeAllButton = (TextView) convertView.findViewById(R.id.see_all_button);
            convertView.setTag(holder);
        }
        Context context = this.context;
        SeeAllViewHolder holder2 = (SeeAllViewHolder) convertView.getTag();
        SeeAllItem item2 = (SeeAllItem) item;
        SeeAllActions actions = this.listener;
        SeeAllType seeAllType = item2.type;
        // Only FOLLOWERS and SUGGESTED_USERS set text here; for any other type this method leaves
        // the button text unchanged.
        if (seeAllType == SeeAllType.FOLLOWERS) {
            holder2.seeAllButton.setText(context.getString(R.string.see_all_followers));
        } else if (seeAllType == SeeAllType.SUGGESTED_USERS) {
            holder2.seeAllButton.setText(context.getString(R.string.see_all_suggestions));
        }
        // The listener is replaced on each bind, so a click always carries the current item's
        // type.
        holder2.seeAllButton.setOnClickListener(new SeeAllClickListener(seeAllType, actions));
        return convertView;
    }

    @Override
    public final void bindRows(RowViewHolder rh, Object item, Object modelKey) {
        SeeAllItem model = (SeeAllItem) item;
        Void key = (Void) modelKey;
        rh.addRow(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
