/*
 * Row adapter with a single view type that shows one fixed title in a plain TextView. The TextView
 * is built in code on first use and reused when the list hands back a recycled view.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// A list row that shows one fixed section title.
public final class SectionTitleRowAdapter extends BaseRowAdapter {
    public final String title;

    public SectionTitleRowAdapter(String title) {
        this.title = title;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent, Object item, Object state) {
        // The list passes back views of this row type only, and the only such view is the TextView
        // made below.
        TextView textView = (TextView) view;
        if (textView == null) {
            textView = new TextView(parent.getContext());
            // 12dp converted to pixels; for example, a density of 2.0 gives 24px on every side.
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(14);
            textView.setTextColor(0xFF262626);
        }
        textView.setText(this.title);
        return textView;
    }

    @Override
    public void buildRowTypes(ItemBinder binder, Object item, Object state) {
        // One row per model, with local view type 0.
        binder.add(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
