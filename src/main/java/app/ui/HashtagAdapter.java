/*
 * Inflates or reuses a single row layout and fills it from a Venue item. The name becomes the
 * title, and the address becomes a subtitle that is hidden when empty. Every row is view type 0,
 * and the same click listener is attached to each row.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.model.venue.Venue;

import info.greensoft.igplus.R;

// Shows a place's header row in its feed: the place's name and address; a tap goes to the header listener.
public final class HashtagAdapter extends RowAdapter {
    public final Context context;
    public final View.OnClickListener listener;

    public HashtagAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, Object item, Object state) {
        // A recycled view is reused as it is; only its texts, subtitle visibility and listener are
        // reset below.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.location_feed_header_row, parent, false);
        }
        Venue venue = (Venue) item;
        ((TextView) view.findViewById(R.id.title)).setText(venue.name);
        TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
        subtitle.setText(venue.address);
        // A null or empty address hides the subtitle, leaving the title alone in the row.
        subtitle.setVisibility(TextUtils.isEmpty(venue.address) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(this.listener);
        // A null listener leaves the row not clickable.
        view.setClickable(this.listener != null);
        return view;
    }

    @Override
    public void bindRow(RowViewHolder holder, Object item, Object state) {
        holder.setViewType(0);
    }
}
