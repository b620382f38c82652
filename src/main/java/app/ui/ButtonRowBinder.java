/*
 * Inflates a single-button row and keeps the Button in a ButtonRowHolder tag. On bind it applies a
 * ButtonRowModel: label resource, click listener, a text colour resolved from a colour resource,
 * and alpha. bind needs a view made by createView.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import info.greensoft.igplus.R;

public final class ButtonRowBinder {
    public static void bind(View rowView, ButtonRowModel rowModel) {
        ButtonRowHolder holder = (ButtonRowHolder) rowView.getTag();
        holder.button.setText(rowModel.labelRes);
        holder.button.setOnClickListener(rowModel.listener);
        // The colour resource is resolved against the row's own context.
        holder.button.setTextColor(ColorResolver.getColor(rowView.getContext(), rowModel.colorRes));
        holder.button.setAlpha(rowModel.alpha);
    }

    public static View createView(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.row_button_item, parent, false);
        ButtonRowHolder holder = new ButtonRowHolder();
        holder.button = (Button) convertView.findViewById(R.id.button_item);
        convertView.setTag(holder);
        return convertView;
    }
}
