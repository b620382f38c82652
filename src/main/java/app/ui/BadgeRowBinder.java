/*
 * Builds and fills a row with a title, an icon and a badge. createView keeps the title, both badge
 * text views and the divider in a BadgeRowHolder tag. bind reads a BadgeRowModel, uses each string
 * field in place of its resource id when the string is non-null, and picks which badge views show
 * from the lowPriority flag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class BadgeRowBinder {
    public static void bind(View rowView, BadgeRowModel rowModel) {
        BadgeRowHolder holder = (BadgeRowHolder) rowView.getTag();
        // The divider is hidden on every bind, whatever the model holds.
        holder.divider.setVisibility(View.GONE);
        if (rowModel.clickListener != null) {
            rowView.setOnClickListener(rowModel.clickListener);
        } else {
            rowView.setClickable(false);
        }
        if (rowModel.title != null) {
            holder.title.setText(rowModel.title);
        } else {
            holder.title.setText(rowModel.titleRes);
        }
        if (rowModel.badgeText != null) {
            holder.lowPriBadge.setText(rowModel.badgeText);
        } else {
            holder.lowPriBadge.setText(rowModel.badgeTextRes);
        }
        // For a normal-priority row, the badge text set just above is replaced by the formatted
        // string resource with the badge text as its argument. A resource id is first resolved to
        // a string so it can be passed as that argument.
        if (!rowModel.lowPriority) {
            if (rowModel.badgeText != null) {
                holder.lowPriBadge.setText(rowView.getResources().getString(R.string.invite_new_facebook_freinds, new Object[]{rowModel.badgeText}));
            } else {
                holder.lowPriBadge.setText(rowView.getResources().getString(R.string.invite_new_facebook_freinds, new Object[]{rowView.getResources().getString(rowModel.badgeTextRes)}));
            }
        }
        // The separate badge view shows only for normal-priority rows.
        holder.badge.setVisibility(rowModel.lowPriority ? View.GONE : View.VISIBLE);
        holder.lowPriBadge.setPadding(rowView.getResources().getDimensionPixelSize(R.dimen.row_text_padding), 0, rowView.getResources().getDimensionPixelSize(R.dimen.row_padding), 0);
        // Visibility 0 is View.VISIBLE, and the badge was just made visible unless lowPriority is
        // set, so both priorities take this branch and lowPriBadge ends up visible.
        if (rowModel.lowPriority || holder.badge.getVisibility() == 0) {
            holder.lowPriBadge.setVisibility(View.VISIBLE);
        } else {
            holder.lowPriBadge.setVisibility(View.GONE);
        }
        ViewUtils.setCompoundDrawableStart(holder.title, rowModel.icon);
        // The icon gap is 8 dp, converted to pixels for the row's display.
        holder.title.setCompoundDrawablePadding(ViewUtils.dpToPx(rowView.getContext(), 8));
    }

    public static View createView(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.row_badge_item, parent, false);
        BadgeRowHolder holder = new BadgeRowHolder();
        holder.title = (TextView) convertView.findViewById(R.id.title);
        holder.badge = (TextView) convertView.findViewById(R.id.badge);
        holder.lowPriBadge = (TextView) convertView.findViewById(R.id.badge_lowpri);
        holder.divider = convertView.findViewById(R.id.row_divider);
        convertView.getPaddingLeft();
        convertView.setTag(holder);
        return convertView;
    }
}
