/*
 * Supplies one header card. Its title is always the connect_to_fb_page string, and its subtitle is
 * the value given at construction. Both texts are written only when the card is first inflated;
 * later calls return the existing view. One view type is declared.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class PageTitleCardAdapter extends RowAdapter {
    private final Context context;
    private final String subtitle;

    public PageTitleCardAdapter(Context context, String subtitle) {
        this.context = context;
        this.subtitle = subtitle;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object extra) {
        // position, item and extra play no part, so every position that uses this adapter shows
        // the same card.
        if (convertView == null) {
            Context context = this.context;
            String subtitle = this.subtitle;
            convertView = LayoutInflater.from(context).inflate(R.layout.business_title_card_bigger_title, parent, false);
            ((TextView) convertView.findViewById(R.id.title)).setText(R.string.connect_to_fb_page);
            ((TextView) convertView.findViewById(R.id.subtitle)).setText(subtitle);
        }
        return convertView;
    }

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object object, Object object2) {
        // Maps every item to view type 0, matching the single type counted below.
        rowViewHolder.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
