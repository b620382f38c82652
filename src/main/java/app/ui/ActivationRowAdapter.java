/*
 * Shows each inbox status item as a padded TextView of its title. Tapping the row passes that item
 * to the listener's onMegaphoneDismissed. The adapter declares one view type, 0.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A self-update status row of the inbox: its title, a tap dismisses it. */
public final class ActivationRowAdapter extends RowAdapter {
    private final Context context;
    private final UserSession session;
    private final MegaphoneListener listener;

    public ActivationRowAdapter(Context context, UserSession session, MegaphoneListener listener) {
        this.context = context;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public View getRowView(int position, View convertView, ViewGroup parent, Object item, Object state) {
        // Reuses the recycled view only when it is a TextView; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(this.context);
        final FeedItem status = (FeedItem) item;
        view.setText(status.title);
        // These padding values are raw pixels and are not scaled by screen density.
        view.setPadding(32, 24, 32, 24);
        // A new listener is set on every call, so a reused view reports the item it now shows, not
        // an earlier one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ActivationRowAdapter.this.listener.onMegaphoneDismissed(status);
            }
        });
        return view;
    }

    @Override
    public void buildViewTypes(RowViewHolder holder, Object item, Object state) {
        holder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
