/*
 * Binds share-sheet section title rows through a single view type. A recycled view is reused,
 * otherwise one is inflated from the given layout. Its first TextView, found depth-first, gets the
 * SectionHeaderItem's title, or its title resource when the title is null. Items of any other type
 * leave the text as it was.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// Makes the section title rows of a share sheet from a row layout and a SectionHeaderItem.
public final class TitleRowBinder extends RowAdapter {
    public final int layoutRes;

    public TitleRowBinder(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public void buildViewTypes(RowViewHolder holder, Object item, Object state) {
        // Every item registers view type 0, which matches the count of one from getViewTypeCount.
        holder.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object item, Object state) {
        // With attachToRoot false the parent only supplies layout params; the adapter adds the
        // view itself.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        TextView titleView = findText(view);
        if (titleView != null && item instanceof SectionHeaderItem) {
            SectionHeaderItem header = (SectionHeaderItem) item;
            if (header.title != null) {
                titleView.setText(header.title);
            } else {
                titleView.setText(header.titleRes);
            }
        }
        return view;
    }

    /**
     * Pre-order depth-first search. A TextView returns itself; a group tries its children in
     * order, searching each child fully before the next, and null means none was found. For
     * example, a group holding an ImageView and then a FrameLayout that wraps a TextView returns
     * that nested TextView.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
