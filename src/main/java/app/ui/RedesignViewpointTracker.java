/*
 * Logs a redesigned carousel card's impression once per user id while it is active. The
 * constructor hands a PageRefresher to LoadingController and then points the refresher back at
 * this tracker. On each refresh, onPageInView runs for the pager's current page. cleanup stops
 * further logging and forgets which ids were logged.
 */
package app.ui;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

import java.util.HashSet;
import java.util.Set;

// Logs each card of a redesigned suggested users pager once, when it comes into view; the adapter asks it again after a card is removed.
public final class RedesignViewpointTracker extends LoadingController {
    public final ReboundViewPager pager;
    public final SuggestedUserCardAdapter adapter;
    public final CarouselImpressionLogger logger;
    /**
     * User ids already logged; Set.add returning false is what skips repeats.
     */
    private final Set<String> loggedIds = new HashSet<>();
    private boolean active = true;

    public RedesignViewpointTracker(BaseFragment fragment, ReboundViewPager pager, SuggestedUserCardAdapter adapter, CarouselImpressionLogger logger) {
        this(fragment, pager, adapter, logger, new PageRefresher());
    }

    /**
     * The refresher is created before super runs, because `this` cannot be passed then. It is
     * linked back afterwards, once the object exists.
     */
    private RedesignViewpointTracker(BaseFragment fragment, ReboundViewPager pager, SuggestedUserCardAdapter adapter, CarouselImpressionLogger logger, PageRefresher refresher) {
        super(fragment, logger.session, refresher);
        this.pager = pager;
        this.adapter = adapter;
        this.logger = logger;
        refresher.tracker = this;
    }

    private static final class PageRefresher extends RefreshListener {
        RedesignViewpointTracker tracker;

        PageRefresher() {
            super(null);
        }

        @Override
        public void onRefresh() {
            // Reads the pager's page at refresh time, so a removed card makes the page now at that
            // index get checked.
            this.tracker.onPageInView(this.tracker.pager.currentPage);
        }
    }

    public void onPageInView(int position) {
        // Nothing is logged after cleanup, before the adapter has data, or for a page outside
        // 0..count-1.
        if (!this.active || this.adapter.dataSource == null || position < 0 || position >= this.adapter.getCount()) {
            return;
        }
        RecommendedUserItem item = (RecommendedUserItem) this.adapter.getItem(position);
        // Paging 0, 1, 0 logs the first two ids; the return to page 0 logs nothing.
        if (this.loggedIds.add(item.getId())) {
            this.logger.logImpression(item.getId(), position);
        }
    }

    /**
     * active is never set back to true here, so a cleaned-up tracker stays silent.
     */
    public void cleanup() {
        this.active = false;
        this.loggedIds.clear();
    }
}
