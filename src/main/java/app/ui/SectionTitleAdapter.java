/*
 * Renders section header rows. Each row is a TextView inflated from section_title and kept in a
 * SectionTitleHolder on the view's tag, and its text is set from the row's String item.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SectionTitleAdapter extends RowAdapter {
    private final Context context;

    public SectionTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getRowView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        SectionTitleHolder sectionTitleHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.section_title, viewGroup, false);
            TextView textView = (TextView) view;
            sectionTitleHolder = new SectionTitleHolder(textView);
            view.setTag(sectionTitleHolder);
        } else {
            // A recycled view must come from this adapter, since its tag is cast to
            // SectionTitleHolder.
            sectionTitleHolder = (SectionTitleHolder) view.getTag();
        }
        // item must be the title String; another type throws ClassCastException.
        sectionTitleHolder.titleView.setText((String) item);
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildRowTypes(RowViewHolder rowViewHolder, Object item, Object state) {
        String str = (String) item;
        Void r9 = (Void) state;
        // Every title row uses the single view type declared above, so the position is always 0;
        // the casts only check the argument types.
        rowViewHolder.setPosition(0);
    }
}
