/*
 * Inflates an action row, keeps its icon and label views in an ActionRowHolder stored as the
 * view's tag, and fills that holder from an ActionRowModel on each bind. bind casts the tag
 * without checking, so the view must come from createView.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ActionRowBinder {
    public static void bind(View rootView, ActionRowModel model) {
        ActionRowHolder holder = (ActionRowHolder) rootView.getTag();
        rootView.setOnClickListener(model.clickListener);
        holder.icon.setImageResource(model.iconRes);
        holder.nameText.setText(model.label);
    }

    public static View createView(Context context, ViewGroup listParent) {
        // attachToRoot is false, so the list parent adds the row itself.
        View rowView = LayoutInflater.from(context).inflate(R.layout.row_action_item, listParent, false);
        ActionRowHolder t = new ActionRowHolder();
        t.icon = (ImageView) rowView.findViewById(R.id.row_action_icon);
        t.nameText = (TextView) rowView.findViewById(R.id.row_action_name);
        rowView.setTag(t);
        return rowView;
    }
}
