package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Adapter for a single-type row showing a section title string.
 */
public final class SectionTitleAdapter extends RowAdapter {
    private final Context context;

    public SectionTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View getRowView(int i, View view, ViewGroup viewGroup, Object obj, Object obj2) {
        SectionTitleHolder sectionTitleHolder;
        // A new row is inflated only when there is no recycled view; the holder is stored as the
        // tag so reuse skips the lookup.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.section_title, viewGroup, false);
            TextView textView = (TextView) view;
            sectionTitleHolder = new SectionTitleHolder(textView);
            view.setTag(sectionTitleHolder);
        } else {
            sectionTitleHolder = (SectionTitleHolder) view.getTag();
        }
        // obj must be the title String; another type throws ClassCastException.
        sectionTitleHolder.titleView.setText((String) obj);
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildRowTypes(RowViewHolder rowViewHolder, Object obj, Object obj2) {
        String str = (String) obj;
        Void r9 = (Void) obj2;
        rowViewHolder.setPosition(0);
    }
}
