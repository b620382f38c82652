/*
 * Renders one row with a share button wired to WhatsAppListener. The layout and holder are created
 * only for a new view, and every getView call sets a fresh click listener that wraps the same
 * listener. The item and extra arguments are not read, so the row looks the same at every
 * position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class WhatsAppRowAdapter extends RowAdapter {
    private final WhatsAppListener whatsAppListener;

    public WhatsAppRowAdapter(WhatsAppListener whatsAppListener) {
        this.whatsAppListener = whatsAppListener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup, Object item, Object extra) {
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recipient_picker_add_to_whatsapp, viewGroup, false);
            convertView.setTag(new WhatsAppViewHolder(convertView));
        }
        WhatsAppViewHolder viewHolder = (WhatsAppViewHolder) convertView.getTag();
        WhatsAppListener whatsAppListener = this.whatsAppListener;
        viewHolder.shareButton.setOnClickListener(new WhatsAppClickListener(whatsAppListener));
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void bindViewHolder(RowViewHolder rowViewHolder, Object item, Object extra) {
        rowViewHolder.setPosition(0);
    }
}
