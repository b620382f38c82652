/*
 * Builds one expandable business-hours row. getRowView inflates the row layout once per recycled
 * view and caches a BusinessHoursHolder in its tag. It then binds the titles, the toggle listener,
 * the expand state and one child row per hours line from a BusinessHoursModel. The adapter only
 * reads model.expanded, so a toggle shows its effect only when getRowView runs again for that
 * item.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Row for the expandable business hours of a location info page.
 */
public final class BusinessHoursAdapter extends RowAdapter {
    private final Context context;
    /**
     * The same listener instance is set on the toggle of every row this adapter binds, and it is
     * never given the model.
     */
    private final View.OnClickListener toggleListener;

    public BusinessHoursAdapter(final Context context, final View.OnClickListener toggleListener) {
        super();
        this.context = context;
        this.toggleListener = toggleListener;
    }

    @Override
    public final View getRowView(final int position, View view, final ViewGroup viewGroup, final Object item, final Object extra) {
        // With a single view type, any recycled view came from this branch and already carries the
        // holder tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.location_page_info_page_business_hours_expandable_row, viewGroup, false);
            view.setTag(new BusinessHoursHolder((TextView)view.findViewById(R.id.super_title), (TextView)view.findViewById(R.id.title), (TextView)view.findViewById(R.id.secondary_title), (ImageView)view.findViewById(R.id.toggle), (LinearLayout)view.findViewById(R.id.operation_hours_container)));
        }
        final BusinessHoursModel model = (BusinessHoursModel) item;

        final Context context = this.context;
        final BusinessHoursHolder businessHoursHolder = (BusinessHoursHolder) view.getTag();
        final View.OnClickListener toggleListener = this.toggleListener;
        businessHoursHolder.titleView.setText(model.title);
        businessHoursHolder.superTitleView.setText(model.superTitle);
        businessHoursHolder.secondaryTitleView.setText(model.secondaryTitle);
        businessHoursHolder.toggleView.setOnClickListener(toggleListener);
        // GONE rather than INVISIBLE, so a collapsed row takes no space.
        businessHoursHolder.hoursContainer.setVisibility((model.expanded ? View.VISIBLE: View.GONE));
        final int chevron = (model.expanded ? R.drawable.up_chevron: R.drawable.down_chevron);
        businessHoursHolder.toggleView.setImageDrawable(context.getResources().getDrawable(chevron));
        final LinkedHashMap<Object, Object> hours = model.hours;
        final LinearLayout hoursContainer = businessHoursHolder.hoursContainer;
        // A recycled view still holds the hour rows of the item it last showed, so they are
        // removed before refilling.
        if (hoursContainer.getChildCount() > 0) {
            hoursContainer.removeAllViews();
        }
        // LinkedHashMap iterates in insertion order, so entries appear as the model added them.
        // Keys must be Strings and values Lists of Strings, or the casts throw. For example,
        // {Mon=[9-12, 13-17], Tue=[9-17]} yields three rows: Mon 9-12, then an unlabeled 13-17,
        // then Tue 9-17.
        for (final Map.Entry<Object, Object> next : hours.entrySet()) {
            final String key = (String)next.getKey();
            final Iterator<String> iterator2 = ((List<String>)next.getValue()).iterator();
            // Only the first row of an entry shows its key.
            String label = key;
            while (iterator2.hasNext()) {
                final String text = iterator2.next();
                final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.location_page_info_page_business_hour_row, hoursContainer, false);

                // After the first row, label is null, so later rows keep the layout's default left
                // text; a null key leaves every row of that entry unlabeled.
                if (label != null) {
                    ((TextView)linearLayout.findViewById(R.id.left_title)).setText(key);
                    label = null;
                }

                ((TextView)linearLayout.findViewById(R.id.right_title)).setText(text);
                hoursContainer.addView(linearLayout);
            }
        }

        return view;
    }

    /**
     * Binding through this path only passes 0 to setHeight; the row's content is set in
     * getRowView.
     */
    @Override
    public final void bindRow(final RowViewHolder rowViewHolder, final Object o, final Object o2) {
        rowViewHolder.setHeight(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
