/*
 * Binds a section header row with a title and at most one action button, chosen from the header's
 * flags. getRowView inflates the layout only for a new row and keeps an InboxHeaderHolder in the
 * view's tag, so later binds only reset the text, click listener and visibility. With
 * showFilterAll set, the button offers a filter-all action. Otherwise the button shows a count
 * text only when count is positive. A null header gets a null title and no button, and every row
 * uses the single view type 0.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class ActionHeaderAdapter extends RowAdapter {
    private final InboxHeaderActionListener actionListener;
    private final Context context;
    private final UserSession session;

    public ActionHeaderAdapter(Context context, InboxHeaderActionListener actionListener, UserSession session) {
        this.context = context;
        this.actionListener = actionListener;
        this.session = session;
    }

    @Override
    public final View getRowView(int position, View convertView, ViewGroup parent, Object item, Object previousItem) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_header_with_action_text, parent, false);
            convertView.setTag(new InboxHeaderHolder(convertView));
        }
        InboxHeaderHolder holder = (InboxHeaderHolder) convertView.getTag();
        Context context = this.context;
        UserSession session = this.session;
        InboxHeaderActionListener actionListener = this.actionListener;
        InboxHeader header = (InboxHeader) item;
        holder.headerText.setText(header == null ? null : header.title);
        // Order matters: showFilterAll is tested first, so a header with that flag and a positive
        // count shows the filter-all label, not the count.
        if (header == null || !header.showFilterAll) {
            if (header == null || header.count <= 0) {
                // The button is hidden explicitly because a recycled row may still show it from an
                // earlier header; a count of zero or less gives no button.
                holder.headerActionButton.setVisibility(View.GONE);
            } else {
                holder.headerActionButton.setText(InboxCountText.getInboxCountText(context, session, header));
                holder.headerActionButton.setOnClickListener(new InboxCountClickListener(actionListener));
                holder.headerActionButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.headerActionButton.setText(context.getString(R.string.filter_threads_all));
            holder.headerActionButton.setOnClickListener(new FilterAllClickListener(actionListener));
            holder.headerActionButton.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public final void buildViewTypes(RowViewHolder holder, Object position, Object previousItem) {
        holder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
