/*
 * Renders suggestion sections in one of two carousel layouts chosen by the item's card style: a
 * classic recycler carousel for most styles, and a paged redesign for WITH_CONTENT_THUMBNAIL,
 * which setViewType marks as type 1. When the carousel flag is on, the first setViewType call uses
 * NetegoPrefetcher to inflate the matching carousel layout and three card views ahead of time, and
 * getView later takes the cached carousel view if its holder type fits. Each bind refreshes the
 * header views from the MediaItemSource and SectionState. The row's inner adapter is created once,
 * then re-pointed or refreshed, with SectionState carrying rebind, tracker and page data between
 * binds.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.Set;

public final class NetegoSectionAdapter extends RowAdapter {
    public CarouselLayoutManager layoutManager;
    public final Context context;
    public final BaseFragment fragment;
    public final UserSession session;
    public final NetegoSource2 feedState;
    public final AnalyticsModule analyticsModule;
    public final NetegoPrefetcher prefetcher;

    public NetegoSectionAdapter(Context context, BaseFragment fragment, UserSession session, NetegoSource2 feedState, AnalyticsModule analyticsModule) {
        this.context = context;
        this.fragment = fragment;
        this.session = session;
        this.feedState = feedState;
        this.analyticsModule = analyticsModule;
        // Without the carousel flag there is no prefetcher, and every later use of it checks for
        // null.
        if (ExperimentFlags.carouselEnabled.get()) {
            this.prefetcher = new NetegoPrefetcher(context, session);
        } else {
            this.prefetcher = null;
        }
    }

    @Override
    public final void setViewType(RowViewHolder holder, Object data, Object state) {
        MediaItemSource item = (MediaItemSource) data;
        NetegoPrefetcher netegoPrefetcher = this.prefetcher;
        if (netegoPrefetcher != null) {
            SuggestedCardStyle carouselKind = item.kind;
            // Prefetching runs once per adapter and follows the style of the first item whose type
            // is asked for. Items of the other style then find no matching cached view.
            if (!netegoPrefetcher.started) {
                netegoPrefetcher.started = true;
                switch (carouselKind) {
                    case WITH_CONTENT_THUMBNAIL:
                        netegoPrefetcher.loader.inflate(R.layout.netego_carousel_redesign, null, new RedesignInflateCallback(netegoPrefetcher.context, new RedesignPrefetchTarget(netegoPrefetcher)));
                        break;
                    default:
                        netegoPrefetcher.loader.inflate(R.layout.netego_carousel, null, new NetegoInflateCallback(netegoPrefetcher.context, netegoPrefetcher.session, new NetegoPrefetchTarget(netegoPrefetcher)));
                        break;
                }
                // Three card views of this style's layout are also inflated ahead, each reporting
                // to the same PrefetchCountListener.
                PrefetchCountListener prefetchCountListener = new PrefetchCountListener(netegoPrefetcher);
                int viewTypeOf = SuggestedCardStyle.layoutFor(carouselKind);
                for (int i = 0; i < 3; i++) {
                    netegoPrefetcher.loader.inflate(viewTypeOf, null, prefetchCountListener);
                }
            }
        }
        switch (item.kind) {
            case WITH_CONTENT_THUMBNAIL:
                holder.setType(1);
                break;
            default:
                holder.setType(0);
                break;
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group, Object data, Object state) {
        View convertView = view;
        MediaItemSource item = (MediaItemSource) data;
        SectionState sectionState = (SectionState) state;
        // Any first argument other than 1 takes the classic carousel path. The value 1 takes the
        // redesign path further down, the same number setViewType gives WITH_CONTENT_THUMBNAIL
        // items.
        if (position != 1) {
            // Only a brand-new row gets a new layout manager; a recycled row keeps the one it has.
            if (view == null) {
                ((LayoutManagerBase) (this.layoutManager = CarouselLayoutManagerFactory.create(this.context, this.layoutManager))).canScroll = true;
                // Take a view inflated ahead of time, if one is ready.
                if (this.prefetcher == null) {
                    convertView = null;
                } else {
                    // A cached classic view is taken and the slot cleared, so one pre-inflated view
                    // is never handed to two rows. A cached view of the other layout stays in the slot.
                    convertView = this.prefetcher.cachedView;
                    if (convertView != null && !(convertView.getTag() instanceof NetegoCarouselHolder)) {
                        convertView = null;
                    } else {
                        this.prefetcher.cachedView = null;
                    }
                }
                // A fresh inflation gets a new holder from the factory, while a prefetched view
                // already carries one and only needs the layout manager.
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.netego_carousel, group, false);
                    NetegoCarouselHolder newHolder = NetegoCarouselHolderFactory.create(this.context, this.session, convertView);
                    convertView.setTag(newHolder);
                    newHolder.recyclerView.setLayoutManager(this.layoutManager);
                } else {
                    ((NetegoCarouselHolder) convertView.getTag()).recyclerView.setLayoutManager(this.layoutManager);
                }
            }
            NetegoCarouselHolder holder = (NetegoCarouselHolder) convertView.getTag();
            // The separator follows the state flag. The top divider and top spacing are hidden
            // when the item count is 0.
            holder.separator.setVisibility(sectionState.showSeparator ? View.VISIBLE : View.GONE);
            holder.topDivider.setVisibility(sectionState.itemCount == 0 ? View.GONE : View.VISIBLE);
            holder.topSpacing.setVisibility(sectionState.itemCount == 0 ? View.GONE : View.VISIBLE);
            // An empty title keeps whatever text the view had. The subtitle is always written, and
            // is hidden when empty.
            String title = item.title;
            if (!TextUtils.isEmpty(title)) {
                holder.titleView.setText(title);
            }
            String subtitle = item.subtitle;
            holder.subtitleView.setText(subtitle);
            holder.subtitleView.setVisibility(!TextUtils.isEmpty(subtitle) ? View.VISIBLE : View.GONE);
            // See All is made INVISIBLE, not GONE, so it keeps its space. Its label changes only
            // when the item supplies non-empty text, but its listener is replaced on every bind.
            holder.seeAllButton.setVisibility(sectionState.showSeeAll ? View.VISIBLE : View.INVISIBLE);
            String seeAllText = item.seeAllText;
            if (!TextUtils.isEmpty(seeAllText)) {
                holder.seeAllButton.setText(seeAllText);
            }
            holder.seeAllButton.setOnClickListener(new NetegoSeeAllClickListener(this.feedState, item));
            NetegoCarouselAdapter adapter = (NetegoCarouselAdapter) ((RecyclerView) holder.recyclerView).getAdapter();
            // On the first bind of this recycler, the feed state's logged item ids are cleared, a
            // CarouselResetEvent is posted and a prefetch task is scheduled before the new adapter
            // is attached. These resets therefore happen once per newly built inner adapter, not
            // on every bind.
            if (adapter == null) {
                Set loggedItemIds = this.feedState.loggedItemIds;
                if (loggedItemIds != null) {
                    loggedItemIds.clear();
                }
                EventBus.INSTANCE.post(new CarouselResetEvent());
                TaskScheduler.schedule(NetegoPrefetchTask.create(this.feedState.prefetchSource));
                NetegoCarouselAdapter newAdapter = new NetegoCarouselAdapter(this.fragment.getActivity(), this.analyticsModule,
                        new LoaderScheduler(this.fragment.getContext(), this.fragment.getLoaderManager()), this.session, this.feedState,
                        new NetegoItemViewProvider(holder), new NetegoItemClickHandler(this.fragment, holder), this.prefetcher);
                newAdapter.item = item;
                newAdapter.notifyDataSetChanged();
                holder.recyclerView.setAdapter(newAdapter);
                // Once the new cards are laid out, their "new" badges shrink to dots.
                holder.recyclerView.post(new NewBadgeRunnable(this.fragment, holder));
                // With the cleanup flag on, a tracker left in the section state by an earlier
                // carousel is cleaned up, and the new tracker is stored there instead. With the
                // flag off, neither step happens.
                if (ExperimentFlags.carouselTrackerCleanupEnabled.get()) {
                    NetegoViewpointTracker previousTracker = sectionState.viewpointTracker;
                    if (previousTracker != null) {
                        previousTracker.cleanup();
                    }
                }
                NetegoViewpointTracker tracker = new NetegoViewpointTracker(this.session, holder.recyclerView, newAdapter,
                        new CarouselImpressionLogger(this.session, this.analyticsModule, item.trackingToken));
                newAdapter.viewpointTracker = tracker;
                holder.recyclerView.addOnScrollListener(tracker);
                if (ExperimentFlags.carouselTrackerCleanupEnabled.get()) {
                    sectionState.viewpointTracker = tracker;
                }
            } else if (!sectionState.needsRebind && adapter.item == item) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.item = item;
                adapter.notifyDataSetChanged();
                holder.recyclerView.scrollToPositionWithOffset(0);
                sectionState.needsRebind = false;
            }
            NetegoCarouselHolderFactory.bind(holder, this.session, sectionState);
            return convertView;
        }
        // The redesign path takes a prefetched view only if its tag is a RedesignCarouselHolder,
        // and clears the slot once it is taken.
        if (view == null) {
            if (this.prefetcher == null) {
                convertView = null;
            } else {
                convertView = this.prefetcher.cachedView;
                if (convertView != null && !(convertView.getTag() instanceof RedesignCarouselHolder)) {
                    convertView = null;
                } else {
                    this.prefetcher.cachedView = null;
                }
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.netego_carousel_redesign, group, false);
                convertView.setTag(RedesignHolderFactory.create(this.context, convertView));
            }
        }
        RedesignCarouselHolder holder = (RedesignCarouselHolder) convertView.getTag();
        SuggestedUserCardAdapter adapter = (SuggestedUserCardAdapter) holder.pager.adapter;
        if (adapter == null) {
            // The card width serves both as the adapter's card size and as the pager's page width,
            // and width plus spacing also feed the item positioner.
            int cardWidth = this.context.getResources().getDimensionPixelSize(R.dimen.card_width_redesign);
            int cardHeight = this.context.getResources().getDimensionPixelSize(R.dimen.card_height_redesign);
            int cardSpacing = this.context.getResources().getDimensionPixelSize(R.dimen.card_spacing_redesign);
            SuggestedUserCardAdapter newAdapter = new SuggestedUserCardAdapter(this.session, this.feedState, cardWidth, cardHeight, new RedesignItemViewProvider(holder));
            newAdapter.dataSource = item;
            AdapterRefresher.notifyChanged(newAdapter, 361751265);
            holder.pager.setAdapter(newAdapter);
            holder.pager.pageWidth = cardWidth;
            holder.pager.setPageSpacing(cardSpacing);
            holder.pager.setExtraBufferSize(2);
            holder.pager.setItemPositioner(new CardItemPositioner(cardWidth, cardSpacing, 0.86F, 1.0F));
            // Any tracker from an earlier redesign pager for this section is cleaned up before the
            // new one replaces it in the state. The new tracker also becomes the adapter's loading
            // controller and, through PagePositionListener, receives page changes together with
            // the state.
            RedesignViewpointTracker previousTracker = sectionState.redesignTracker;
            if (previousTracker != null) {
                previousTracker.cleanup();
            }
            RedesignViewpointTracker tracker = new RedesignViewpointTracker(this.fragment, holder.pager, newAdapter,
                    new CarouselImpressionLogger(this.session, this.analyticsModule, item.trackingToken));
            newAdapter.loadingController = tracker;
            holder.pager.addPageListener(new PagePositionListener(sectionState, tracker));
            sectionState.redesignTracker = tracker;
            // A new pager resumes at the page saved in the section state.
            holder.pager.scrollToPage(sectionState.currentPage);
        } else if (!sectionState.needsRebind && adapter.dataSource == item) {
            AdapterRefresher.notifyChanged(adapter, -1456256107);
        } else {
            adapter.dataSource = item;
            AdapterRefresher.notifyChanged(adapter, 361751265);
            holder.pager.scrollToPage(0);
            sectionState.needsRebind = false;
        }
        return convertView;
    }
}
