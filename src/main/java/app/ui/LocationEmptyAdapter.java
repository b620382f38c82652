/*
 * Renders the single placeholder row shown when location results cannot be listed. It picks the
 * row's text and tap action from the location state object passed as the row's state. A holder
 * kept in the view's tag means the two text views are looked up only once per inflated row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class LocationEmptyAdapter extends RowAdapter {
    public final Context context;

    public LocationEmptyAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        // A single view type lets any recycled placeholder row be reused for any other.
        return 1;
    }

    @Override
    public final void bindRow(RowViewHolder viewHolder, Object item, Object state) {
        // Type 0 is the only one the count above allows.
        viewHolder.addViewType(0);
    }
    
    @Override
    public final View getView(int pos, View convertView, ViewGroup parent, Object item, Object state) {
        // Recycled rows already carry their holder in the tag, so inflation and view lookups
        // happen only for new rows.
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_search_place_empty, parent, false);
            LocationEmptyHolder holder = new LocationEmptyHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.location_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.location_subtitle);
            convertView.setTag(holder);
        }

        LocationEmptyHolder holder = (LocationEmptyHolder) convertView.getTag();
        LocationState position = (LocationState) state;

        // A disabled service takes priority: the permission text is never shown while the service
        // is off, and the subtitle is hidden. When the service is on and permission is granted,
        // this method sets no text, visibility or listener.
        if(!position.serviceEnabled) {
           holder.titleView.setText(R.string.search_location_service_disabled);
           holder.subtitleView.setVisibility(View.GONE);
           convertView.setOnClickListener(new LocationServiceClickListener(this));
        } else {
            if(!position.permissionGranted) {
               holder.titleView.setText(R.string.location_permission_title);
               holder.subtitleView.setText(R.string.location_permission_message);
               holder.subtitleView.setVisibility(View.VISIBLE);
               convertView.setOnClickListener(new LocationPermissionClickListener(this));
            }
        }

        return convertView;
    }

}
