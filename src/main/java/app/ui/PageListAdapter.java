/*
 * Backs a ListView with a list of items, drawing BusinessSummary items through PageRowAdapter and
 * any other item as plain text. A page row is checked when its id matches selectedPage. An empty
 * list shows emptyText as one text row, or nothing when emptyText is null. Taps are allowed only
 * while enabled is set and items exist. setPages leaves enabled unchanged, while addPages and
 * stopLoading set it, and each mutator ends in notifyDataSetChanged so the list redraws.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Lists the pages a business account can link, with the chosen one checked, or an empty text. */
public class PageListAdapter extends BaseAdapter {
    private final Context context;
    public final Object callbacks;
    public final boolean showAdminPages;
    public final View header;
    public final CharSequence emptyText;
    public final List<Object> pageItems = new ArrayList<>();
    public final List<Object> feedItems = new ArrayList<>();
    public boolean enabled;
    public boolean loadFailed;
    public BusinessSummary selectedPage;
    public BusinessSummary previousPage;
    /** Draws each page's row; a tap on one goes to the callbacks. */
    private final PageRowAdapter pageRows;

    public PageListAdapter(Context context, Object callbacks, boolean showAdminPages, View header, CharSequence emptyText) {
        this.context = context;
        // The cast means callbacks must implement PageRowListener, else construction throws
        // ClassCastException.
        this.pageRows = new PageRowAdapter(context, (PageRowListener) callbacks);
        this.callbacks = callbacks;
        this.showAdminPages = showAdminPages;
        this.header = header;
        this.emptyText = emptyText;
    }

    public static View buildHeader(Context context) {
        TextView header = new TextView(context);
        // Converts 16 dp to pixels, for example density 2.0 gives 32 px on every side.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        return header;
    }

    public static void refresh(PageListAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    public void setPages(List<?> pages) {
        this.pageItems.clear();
        // A null list simply leaves the adapter empty.
        if (pages != null) {
            this.pageItems.addAll(pages);
        }
        this.loadFailed = false;
        notifyDataSetChanged();
    }

    /** Appends a loaded page list, whose rows can be picked. */
    public void addPages(List<?> pages) {
        // Unlike setPages, pages must not be null here.
        this.pageItems.addAll(pages);
        this.loadFailed = false;
        stopLoading();
    }

    /** A load has ended: the rows can be picked again. */
    public void stopLoading() {
        this.enabled = true;
        notifyDataSetChanged();
    }

    public void update(Object state, String cursor) {
        this.loadFailed = false;
        notifyDataSetChanged();
    }

    public void onLoadFailed() {
        this.loadFailed = true;
        notifyDataSetChanged();
    }

    public BusinessSummary findPage(String id) {
        for (Object item : this.pageItems) {
            // Returns the first BusinessSummary with an equal id; a null id matches nothing and
            // non-page items are skipped.
            if (item instanceof BusinessSummary && id != null && id.equals(((BusinessSummary) item).id)) {
                return (BusinessSummary) item;
            }
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return this.pageItems.isEmpty();
    }

    @Override
    public int getCount() {
        // Example: no items and emptyText set gives count 1, and position 0 then returns
        // emptyText; no items and no emptyText gives 0.
        return this.pageItems.isEmpty() ? (this.emptyText != null ? 1 : 0) : this.pageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.pageItems.isEmpty() ? this.emptyText : this.pageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // The position is ignored, so every page row shares one state, and the empty text row is
        // never tappable.
        return this.enabled && !this.pageItems.isEmpty();
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a page row and type 1 a text row, so ListView hands back a convertView only of
        // the matching type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof BusinessSummary ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof BusinessSummary) {
            BusinessSummary page = (BusinessSummary) item;
            // Ids are compared rather than objects, so a reloaded copy of the selected page is
            // still checked.
            boolean checked = this.selectedPage != null && page.id != null && page.id.equals(this.selectedPage.id);
            View row = this.pageRows.getView(0, convertView, parent, page, checked);
            // While a load or a link runs, a row takes no taps.
            row.setEnabled(isEnabled(position));
            return row;
        }
        // Reuses the recycled view only when it is already a TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(this.context);
        row.setText(item == null ? null : item.toString());
        return row;
    }
}
