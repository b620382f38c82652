/*
 * Renders location search rows. A place row from SearchPlaceRowHelper is reused and bound to a
 * LocationItem, showing an event icon or a location icon that can be hidden. Click and long-click
 * listeners are wired per bind.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class LocationRowAdapter extends BaseRowAdapter
{
    public final Context context;
    public final LocationListener listener;
    public final boolean hideIcon;

    public LocationRowAdapter(Context context, LocationListener locationListener, boolean hideIcon)
    {
        this.context = context;
        listener = locationListener;
        this.hideIcon = hideIcon;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public final void addViewTypes(ViewTypeBuilder builder, Object locationItem, Object rowPosition)
    {
        builder.addViewType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object model, Object state)
    {
        if (convertView == null)
        {
            // New rows come from the helper, and the LocationRowHolder read below comes from that
            // row's tag; this adapter never sets it.
            convertView = SearchPlaceRowHelper.createPlaceRow(context, parent);
        }

        final LocationItem locationItem = (LocationItem) model;
        final RowPosition rowPosition = (RowPosition) state;
        final LocationRowHolder row = (LocationRowHolder) convertView.getTag();
        final int pos = rowPosition.position;
        final LocationListener locationListener = listener;
        final boolean hideIcon = this.hideIcon;

        // The event icon is used only when the venue exists and its type equals the events
        // literal. A null venue falls back to the location icon.
        int iconDrawableId = (locationItem.venue != null
                && "facebook_events".equals(locationItem.venue.type)) ?
            R.drawable.search_event_redesign : R.drawable.instagram_location_outline_24;

        // The drawable and avatar margins are applied even when the icon is hidden.
        row.icon.setVisibility(hideIcon ? View.GONE : View.VISIBLE);
        row.icon.setImageDrawable(
            ColorResources.getDrawable(row.icon.getContext(), iconDrawableId));
        SearchPlaceRowHelper.applyAvatarMargins(row.icon);

        row.container.setOnClickListener(new LocationClickListener(locationListener, locationItem, pos));
        row.container.setOnLongClickListener(new LocationLongClickListener(locationListener, locationItem));

        row.title.setText(locationItem.getName());

        // The subtitle hides on null or empty text and is set visible again otherwise, since rows
        // are reused.
        if (!TextUtils.isEmpty(locationItem.subtitle))
        {
            row.subtitle.setVisibility(View.VISIBLE);
            row.subtitle.setText(locationItem.subtitle);
        }
        else
        {
            row.subtitle.setVisibility(View.GONE);
        }
        return convertView;
    }
}
