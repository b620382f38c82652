/*
 * Builds a sectioned list from the header, channel-row and footer row adapters, which the
 * constructor registers once. The controller clears the sections with reset, adds each entry with
 * the adapter that should draw it, and calls notifyChanged to close the sections. addEntry chooses
 * the addRow form from the adapter it is given.
 */
package app;

import android.content.Context;

import app.ui.ChannelSearchAdapter;
import app.ui.EmptyStateItem;
import app.ui.SearchStatusRowAdapter;
import app.ui.SearchStatusItem;
import app.ui.HighlightTray;
import app.ui.RowAdapter;
import app.ui.SectionedAdapter;
import com.dalnera.igtv.viewer.tvguide.IGTVSearchController;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-video search's rows: a header (suggested channels, or the channels found), a row a channel, and a footer;
 * or a row saying nothing was found. Its controller rebuilds the rows on each answer.
 */
public final class SearchResultsAdapter extends SectionedAdapter {
    public final List<HighlightTray> items = new ArrayList<>();
    public boolean hasMore = true;
    public String query = "";
    public String nextCursor;
    public final SearchStatusItem resultsHeader = new SearchStatusItem();
    public final SearchStatusItem loadingHeader = new SearchStatusItem();
    public final SearchStatusItem emptyItem = new SearchStatusItem();
    public final RowAdapter headerStyle;
    public final RowAdapter emptyStyle;
    public final RowAdapter itemStyle;
    public final RowAdapter footerStyle;

    public SearchResultsAdapter(Context context, IGTVSearchController controller) {
        // One colour serves all three status texts.
        int color = context.getResources().getColor(R.color.white_90_transparent);
        this.resultsHeader.setText(context.getString(R.string.igtv_search_suggested), color);
        this.loadingHeader.setText(context.getString(R.string.igtv_search_channels), color);
        this.emptyItem.setText(context.getString(R.string.no_results_found), color);
        this.headerStyle = new SearchStatusRowAdapter(context, null);
        // The empty row reuses the header's adapter, so addEntry treats an empty-state entry
        // exactly like a header.
        this.emptyStyle = this.headerStyle;
        this.itemStyle = new ChannelSearchAdapter(controller);
        this.footerStyle = new SearchStatusRowAdapter(context, null);
        // Only three adapters are registered; emptyStyle is the header's, so it needs no slot of
        // its own.
        init(this.headerStyle, this.itemStyle, this.footerStyle);
    }

    public void reset() {
        clearSections();
    }

    public void addEntry(Object item, RowAdapter style) {
        // Adapters are compared by identity: only these exact instances take the special branches,
        // and any other adapter gets a plain row.
        if (style == this.footerStyle) {
            // The footer closes the list with an empty row.
            addRow(new SearchStatusItem(), new EmptyStateItem(), style);
        } else if (style == this.headerStyle) {
            addRow(item, new EmptyStateItem(), style);
        } else {
            addRow(item, style);
        }
    }

    public void notifyChanged() {
        finishSections();
    }
}
