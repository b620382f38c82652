/*
 * Builds the product tag search row list from its own flags and product list, pairing each item
 * with a row adapter. rebuildRows clears all rows. While a search with a known catalog is running
 * it shows only the searching status row. Otherwise it shows an optional current-catalog row, then
 * either a no-results row, or one row per product plus a load-more row when the FeedHost reports
 * more pages. startSearch and ProductSearchCallback change the fields and then rebuild.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.shopping.Product;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TagSearchAdapter extends SectionedAdapter {
    private final CurrentCatalogRowAdapter currentCatalogRow;
    public String catalogId;
    private final SearchStatusItem searchParams = new SearchStatusItem();
    private final EmptyStateItem searchOptions = new EmptyStateItem();
    public boolean hasCatalogId = false;
    public boolean searching;
    public boolean showCurrentCatalog = true;
    private String noCatalogMessage;
    private final ProductRowAdapter productRow;
    public List products;
    private final NoResultsRowAdapter noResultsRow;
    private UserSession session;
    private final FeedHost scrollSource;
    private final LoadMoreEmptyAdapter loadMoreRow;
    private final SearchStatusRowAdapter searchingRow;

    public static void rebuildRows(TagSearchAdapter tagSearchAdapter) {
        tagSearchAdapter.clearItems();
        // The searching row appears only when searching is true and catalogId is non-null. For
        // example, a search that starts with no catalog falls through to the normal rows, and its
        // empty product list produces the no-results row.
        if (!tagSearchAdapter.searching || tagSearchAdapter.catalogId == null) {
            // The catalog row needs both showCurrentCatalog and the experiment flag for this
            // session. Without a catalog id it shows the no-catalog text instead.
            if (tagSearchAdapter.showCurrentCatalog && ExperimentFlags.currentCatalogRow.getValue(tagSearchAdapter.session)) {
                if (!tagSearchAdapter.hasCatalogId) {
                    tagSearchAdapter.addItem(tagSearchAdapter.noCatalogMessage, tagSearchAdapter.currentCatalogRow);
                } else {
                    tagSearchAdapter.addItem(tagSearchAdapter.catalogId, tagSearchAdapter.currentCatalogRow);
                }
            }
            if (tagSearchAdapter.products.isEmpty()) {
                // The Boolean tells the no-results row whether a catalog is set, which decides the
                // messages it shows.
                tagSearchAdapter.addItem(Boolean.valueOf(tagSearchAdapter.hasCatalogId), tagSearchAdapter.noResultsRow);
            } else {
                Iterator it = tagSearchAdapter.products.iterator();
                while (it.hasNext()) {
                    tagSearchAdapter.addItem((Product) it.next(), tagSearchAdapter.productRow);
                }
                if (tagSearchAdapter.scrollSource.hasMorePages()) {
                    // The FeedHost itself is the item behind the load-more row.
                    tagSearchAdapter.addItem(tagSearchAdapter.scrollSource, tagSearchAdapter.loadMoreRow);
                }
            }
        } else {
            tagSearchAdapter.addStatefulItem(tagSearchAdapter.searchParams, tagSearchAdapter.searchOptions, tagSearchAdapter.searchingRow);
        }
        tagSearchAdapter.updateList();
    }

    @Override
    public final void notifyDataSetChanged() {
        // Every notifyDataSetChanged call rebuilds the rows from the current fields.
        rebuildRows(this);
    }

    public TagSearchAdapter(Context context, UserSession userSession, TagSearchModel tagSearchModel, FeedHost feedHost) {
        this.session = userSession;
        this.noCatalogMessage = context.getString(R.string.no_catalog_selected);
        context.getResources();
        this.products = new ArrayList();
        this.currentCatalogRow = new CurrentCatalogRowAdapter(tagSearchModel);
        this.noResultsRow = new NoResultsRowAdapter(context);
        this.productRow = new ProductRowAdapter(tagSearchModel);
        this.searchingRow = new SearchStatusRowAdapter(context, tagSearchModel);
        this.loadMoreRow = new LoadMoreEmptyAdapter(context);
        this.scrollSource = feedHost;
        setBinders(this.currentCatalogRow, this.noResultsRow, this.productRow, this.loadMoreRow, this.searchingRow);
    }

    public final void startSearch(String searchQuery, int i, boolean enabled) {
        // Products are cleared and searching is set before the rebuild, so old results give way to
        // the searching row when a catalog id is known.
        this.products.clear();
        this.searching = true;
        this.searchOptions.visible = enabled;
        this.searchParams.set(searchQuery, i);
        rebuildRows(this);
    }
}
