/*
 * Binds section header rows from a SectionHeaderItem and the FooterBinder passed as the row state.
 * It inflates a view only when no recycled one is given.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The header row that opens a section of a list: its title, set apart by a divider as its settings say.
public final class SpacerBinder extends BaseRowAdapter {
    private final Context context;

    public SpacerBinder(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void setViewType(ItemBinder itemBinder, Object item, Object state) {
        // Every row is of the single type 0, matching the view type count of one.
        itemBinder.setType(0);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent, Object item, Object state) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_separator_header, parent, false);
        }
        SectionHeaderItem header = (SectionHeaderItem) item;
        FooterBinder settings = (FooterBinder) state;
        TextView title = (TextView) view.findViewById(R.id.separator_text);
        // A string title wins over the resource id.
        title.setText(header.title != null ? header.title : this.context.getString(header.titleRes));
        // With no settings, both the top divider and the more button are hidden. Visibility is set
        // on each bind because reused rows keep the last one.
        view.findViewById(R.id.separator_top_divider).setVisibility(settings != null && settings.showTopDivider ? View.VISIBLE : View.GONE);
        View more = view.findViewById(R.id.separator_more_button_stub);
        // The lookup may find nothing, in which case the button is left as it is.
        if (more != null) {
            more.setVisibility(settings != null && settings.showMoreButton ? View.VISIBLE : View.GONE);
        }
        return view;
    }
}
