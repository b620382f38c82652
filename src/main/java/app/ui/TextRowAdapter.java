/*
 * Binds TextRow items to list rows: getView reuses the recycled row or inflates a new one for the
 * item, then writes the item's text into the TextView held by the row's TextRowHolder tag. Every
 * item reports view type 0, which matches the single type that getViewTypeCount declares.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Rows that only show a text (TextRow), in the text row layout. */
public final class TextRowAdapter extends BaseRowAdapter<TextRow, Object> {
    private final Context context;

    public TextRowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, TextRow item, Object state) {
        View row = convertView != null ? convertView : TextRowFactory.inflateTextRow(this.context, parent, item);
        ((TextRowHolder) row.getTag()).textView.setText(item.text);
        return row;
    }

    @Override
    public final void addViewTypes(ItemBinder binder, TextRow item, Object state) {
        binder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
