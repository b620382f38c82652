/*
 * Builds the sectioned list for school user search. The list runs in order: an optional spacer
 * header, one row per user, then either a load-more spinner or a "searching" status row. Every
 * change (new items or a new header offset) goes through refresh, which rebuilds all sections and
 * the map from ring id to row index.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SchoolSearchAdapter extends SectionedAdapter implements ListOffsetController {
    private final SearchStatusItem searchingHeader = new SearchStatusItem();
    private final ImportPageState sourceProvider;
    private final UserSession session;
    public final boolean showEmptyState;
    public final EmptyStateItem loadingState = new EmptyStateItem();
    public final List items = new ArrayList();
    /**
     * Maps a resolved ring's id to that user's row index; it is rebuilt on every refresh.
     */
    private final Map positions = new HashMap();
    private final EmptyHeaderRow countItem;

    @Override
    public final void setOffset(int countOffset) {
        this.countItem.height = countOffset;
        refresh(this);
    }
    private final FooterRow spinnerItem;
    private final SchoolDirectoryUserAdapter userRow;
    private final SearchStatusRowAdapter footer;

    public SchoolSearchAdapter(Context context, UserSession session, ImportPageState sourceProvider, boolean showEmptyState, ReportHost userRowListener) {
        this.session = session;
        this.countItem = new EmptyHeaderRow(context);
        this.sourceProvider = sourceProvider;
        this.spinnerItem = new FooterRow(context);
        this.userRow = new SchoolDirectoryUserAdapter(context, session, userRowListener);
        this.searchingHeader.setText(context.getString(R.string.searching), ColorResolver.resolve(context, R.color.grey_5));
        this.footer = new SearchStatusRowAdapter(context, null);
        this.showEmptyState = showEmptyState;
        // All four row adapters are registered here; refresh adds only some of them, depending on
        // state.
        initSections(this.countItem, this.userRow, this.spinnerItem, this.footer);
    }

    /**
     * The caller's list is copied into the adapter's own list, so later changes to the caller's
     * list don't show until setItems is called again.
     */
    public final void setItems(List items2) {
        this.items.clear();
        this.items.addAll(items2);
        refresh(this);
    }

    public static void refresh(SchoolSearchAdapter adapter) {
        adapter.clearSections();
        adapter.positions.clear();
        // The spacer header is added only when showEmptyState is false.
        if (!adapter.showEmptyState) {
            adapter.addSection(null, adapter.countItem);
        }
        int i = 0;
        while (i < adapter.items.size()) {
            User user = (User) adapter.items.get(i);
            // Only users whose ring resolves get a position entry. For example, with items [a, b]
            // where only b's ring resolves to id "r", positions becomes {"r": 1}.
            if (user.ringSeed != null) {
                ReelModel ring = ApiClient.instance.resolveRing(adapter.session, user, user.ringSeed);
                if (ring != null) {
                    adapter.positions.put(ring.getId(), i);
                }
            }
            // Each row's extra is its index in items, which matches the values stored in
            // positions.
            adapter.addRow(user, Integer.valueOf(i), adapter.userRow);
            i++;
        }
        // The spinner appears only while the page source has more; the searching row is the
        // fallback, so the two never show together.
        if (adapter.sourceProvider != null && adapter.sourceProvider.hasMore()) {
            adapter.addSection(adapter.sourceProvider, adapter.spinnerItem);
        } else if (adapter.loadingState.visible) {
            adapter.addRow(adapter.searchingHeader, adapter.loadingState, adapter.footer);
        }
        adapter.finishSections();
    }
}
