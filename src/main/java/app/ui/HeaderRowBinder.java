/*
 * Inflates a section header row and binds a HeaderRowItem to it. createView stores the header text
 * and its frame in a HeaderRowHolder tag. bind sets the frame to the small row height, dims the
 * text to 30% opacity when the item is dimmed, applies single-line mode, and uses the item's
 * string in place of its resource id when the string is non-null.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class HeaderRowBinder {
    public static void bind(View rowView, HeaderRowItem rowModel, boolean isFirst, boolean isLast) {
        HeaderRowHolder holder = (HeaderRowHolder) rowView.getTag();
        // Writes the height into the frame's existing layout params, which inflation supplies.
        holder.frame.getLayoutParams().height = rowView.getResources().getDimensionPixelSize(R.dimen.row_height_small);
        if (rowModel.dimmed) {
            holder.headerText.setAlpha(0.3f);
        } else {
            holder.headerText.setAlpha(1.0f);
        }
        holder.headerText.setSingleLine(rowModel.singleLine);
        TextView thisTextView = holder.headerText;
        String text = rowModel.text;
        if (text != null) {
            thisTextView.setText(text);
        } else {
            thisTextView.setText(rowModel.textRes);
        }
    }

    public static View createView(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.row_header, parent, false);
        HeaderRowHolder holder = new HeaderRowHolder();
        holder.headerText = (TextView) convertView.findViewById(R.id.row_header_textview);
        holder.frame = convertView.findViewById(R.id.frame_header);
        convertView.findViewById(R.id.row_divider);
        convertView.setTag(holder);
        return convertView;
    }
}
