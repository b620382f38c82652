/*
 * Shows the header of an empty inbox with a send-message button. The layout is inflated only for a
 * new row, but the button's click listener is set again on every bind. That listener is given the
 * adapter itself, whose listener field is public, and every row uses view type 0.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class EmptyInboxHeaderAdapter extends RowAdapter {
    private final Context context;
    public final EmptyInboxListener listener;

    public EmptyInboxHeaderAdapter(Context context, EmptyInboxListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final View getRowView(int position, View convertView, ViewGroup parent, Object item, Object previousItem) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.direct_empty_inbox_header, parent, false);
        }
        convertView.findViewById(R.id.send_message_button).setOnClickListener(new SendMessageClickListener(this));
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
