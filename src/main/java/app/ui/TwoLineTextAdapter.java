/*
 * Shows a TwoLineItem as a row with a title line and a subtitle line. The layout is inflated once,
 * and its two TextViews are kept in a TwoLineHolder on the view tag for reuse.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class TwoLineTextAdapter extends BaseRowAdapter {
    private final Context context;

    public TwoLineTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * A single view type, so any recycled row fits any item.
     */
    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void addViewTypes(ViewTypeBuilder builder, Object item, Object unused) {
        builder.addViewType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object unused)
    {
        // Inflated with attachToRoot false, so the row takes the parent's layout params without
        // being added to the parent.
        if (convertView == null) {
            Context context = this.context;
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.row_twoline_text_textview,parent, false);
            TwoLineHolder row = new TwoLineHolder();
            row.firstLine =
            (TextView) convertView
                    .findViewById(R.id.first_line_textview);
            row.secondLine =
            (TextView) convertView
                    .findViewById(R.id.second_line_textview);
            convertView.setTag(row);
        }
        TwoLineHolder row = (TwoLineHolder) convertView
                .getTag();
        // The model must be a TwoLineItem. Both lines are set on every bind, so a recycled row
        // never shows old text.
        TwoLineItem item2 = (TwoLineItem) item;
        TextView textView;
        row.firstLine.setText(item2.title);
        textView = row.secondLine;
        textView.setText(item2.subtitle);
        return convertView;
    }
}
