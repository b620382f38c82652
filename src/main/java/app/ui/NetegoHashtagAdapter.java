/*
 * Renders recommendation sections as either a horizontal carousel row (type 0) or a tombstone row
 * (type 1, used for hashtag sections). When a ViewPool exists, setViewType starts a one-time
 * background inflation of a carousel layout into it, and createView takes that cached view before
 * inflating a fresh one. getView binds a MediaItemSource and its SectionState into the carousel
 * holder: header texts, See All and suggest buttons, scroll listeners and the inner
 * RecommendationAdapter, which is created once per recycler and then refreshed or re-pointed.
 * actionHandler and tombstoneBinder get no value in this class, so they must be assigned before
 * binding reads them.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.List;

public final class NetegoHashtagAdapter extends RowAdapter {
    public FeedActionHandler actionHandler;
    public TombstoneRowBinder tombstoneBinder;
    /**
     * Holds the last carousel layout manager, which is passed to the factory when the next one is
     * built.
     */
    private CarouselLayoutManager layoutManager;
    public final Context context;
    public final RecommendationEventListener listener;
    public final UserSession session;
    public final HashtagAdapterHelper helper;
    public final AnalyticsModule analyticsModule;
    public final String surface;
    public final ViewPool viewPool;
    public final boolean hashtagButtonEnabled;

    public NetegoHashtagAdapter(Context context, RecommendationEventListener recommendationEventListener, UserSession cc, AnalyticsModule e, String surface) {
        this.context = context;
        this.listener = recommendationEventListener;
        this.session = cc;
        this.helper = new HashtagAdapterHelper(this.context, this.session, e);
        this.analyticsModule = e;
        this.surface = surface;
        // The pool exists only when the carousel cache flag is on, and every later use checks it
        // for null.
        this.viewPool = ExperimentFlags.carouselCacheEnabled.get().booleanValue() ? new ViewPool(this.context) : null;
        this.hashtagButtonEnabled = (Boolean) ExperimentFlags.hashtagsEnabled.isEnabled(cc);
    }

    @Override
    public final void setViewType(RowViewHolder u, Object item, Object state) {
        SectionState sectionState = (SectionState) state;
        ViewPool pool = this.viewPool;
        // The started flag makes the pre-inflation run once per pool, the first time any row's
        // type is asked for. checkState requires the main thread, the same thread on which
        // createView reads and clears the cached view.
        if (pool != null) {
            Preconditions.checkState(MainThreadHelper.now());
            if (!pool.started) {
                pool.started = true;
                pool.loader.inflate(R.layout.netego_carousel, null, new ViewPoolLoadCallback(pool.context, new RecommendationViewInflater(pool)));
            }
        }
        if (sectionState.isHashtagSection()) {
            u.setType(1);
        } else {
            u.setType(0);
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    private View createView(int i, ViewGroup group) {
        switch (i) {
            case 0: {
                ((LayoutManagerBase) (this.layoutManager = CarouselLayoutManagerFactory.create(this.context, this.layoutManager))).canScroll = true;
                ViewPool pool = this.viewPool;
                View view;
                if (pool != null) {
                    Preconditions.checkState(MainThreadHelper.now());
                    // The cached view is taken and the slot cleared so that no two rows share it.
                    // A taken view already has its holder and only needs the new layout manager.
                    view = pool.cachedView;
                    pool.cachedView = null;
                } else {
                    view = null;
                }
                if (view != null) {
                    ((CarouselViewHolder) view.getTag()).recyclerView.setLayoutManager(this.layoutManager);
                    return view;
                }
                View inflated = LayoutInflater.from(this.context).inflate(R.layout.netego_carousel, group, false);
                CarouselViewHolder hashtagHolder = HashtagHolderFactory.create(this.context, inflated);
                hashtagHolder.recyclerView.setLayoutManager(this.layoutManager);
                inflated.setTag(hashtagHolder);
                return inflated;
            }
            case 1:
                return TombstoneRowBinder.createView(this.context, group, 2);
            default:
                throw new UnsupportedOperationException("Unhandled view type: " + i);
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup group, Object item, Object state) {
        // A recycled view is used as it is, so the first argument must match the type that view
        // was created for.
        View createView = view == null ? createView(i, group) : view;
        MediaItemSource mediaItemSource = (MediaItemSource) item;
        SectionState sectionState = (SectionState) state;
        switch (i) {
            case 0: {
                Context context = this.context;
                CarouselViewHolder carouselViewHolder = (CarouselViewHolder) createView.getTag();
                RecommendationEventListener recommendationEventListener = this.listener;
                FeedActionHandler feedActionHandler = this.actionHandler;
                HashtagAdapterHelper hashtagAdapterHelper = this.helper;
                ViewPool viewPool = this.viewPool;
                UserSession userSession = this.session;
                AnalyticsModule analyticsModule = this.analyticsModule;
                String str = this.surface;
                boolean z = this.hashtagButtonEnabled;
                carouselViewHolder.footerText.setVisibility(sectionState.itemCount == 0 ? View.GONE : View.VISIBLE);
                // An empty title leaves the previous text in place, while an empty subtitle hides
                // the subtitle view.
                if (!TextUtils.isEmpty(mediaItemSource.title)) {
                    carouselViewHolder.titleView.setText(mediaItemSource.title);
                }
                if (!TextUtils.isEmpty(mediaItemSource.subtitle)) {
                    carouselViewHolder.subtitleView.setVisibility(View.VISIBLE);
                    carouselViewHolder.subtitleView.setText(mediaItemSource.subtitle);
                } else {
                    carouselViewHolder.subtitleView.setVisibility(View.GONE);
                }
                // When See All is shown, the listener is told on every bind which section type
                // displayed it. Otherwise the button is made INVISIBLE rather than GONE, so it
                // keeps its space in the layout.
                if (sectionState.showSeeAll) {
                    carouselViewHolder.seeAllButton.setVisibility(View.VISIBLE);
                    carouselViewHolder.seeAllButton.setText(context.getString(R.string.see_all));
                    carouselViewHolder.seeAllButton.setOnClickListener(new SeeAllClickListener(recommendationEventListener, mediaItemSource));
                    recommendationEventListener.onSeeAllShown(mediaItemSource.getSectionType());
                } else {
                    carouselViewHolder.seeAllButton.setVisibility(View.INVISIBLE);
                }
                // The suggest button appears only for SUGGESTED_HASHTAGS sections with the hashtag
                // flag on. In every other case its listener is cleared, so a recycled row cannot
                // fire a handler from an earlier section.
                if (mediaItemSource.getSectionType() != SectionType.SUGGESTED_HASHTAGS || !z) {
                    carouselViewHolder.suggestButton.setVisibility(View.GONE);
                    carouselViewHolder.suggestButton.setOnClickListener(null);
                } else {
                    carouselViewHolder.suggestButton.setVisibility(View.VISIBLE);
                    carouselViewHolder.suggestButton.setOnClickListener(new SuggestedHashtagClickListener(feedActionHandler, mediaItemSource, sectionState));
                }
                // Clearing first keeps repeated binds of the same view from stacking scroll
                // listeners. The extra HashtagItemDecoration listener is added only when
                // SuggestedHashtagRules allows it, and the same answer is passed to the adapter.
                carouselViewHolder.recyclerView.clearOnScrollListeners();
                carouselViewHolder.recyclerView.addOnScrollListener(new HashtagScrollListener(hashtagAdapterHelper, mediaItemSource));
                boolean shouldShow = SuggestedHashtagRules.INSTANCE.shouldShow(mediaItemSource, userSession);
                if (shouldShow) {
                    carouselViewHolder.recyclerView.addOnScrollListener(new HashtagItemDecoration(userSession));
                }
                if (carouselViewHolder.decorator == null) {
                    carouselViewHolder.decorator = new HashtagDecorator(carouselViewHolder.recyclerView, userSession);
                }
                RecommendationAdapter recommendationAdapter = (RecommendationAdapter) ((RecyclerView) carouselViewHolder.recyclerView).getAdapter();
                // A recycler with no adapter gets a new one, and the listener is told the section
                // was bound. A pending rebind or a different source swaps the data, scrolls back
                // to the start and clears the flag. Otherwise the data is only refreshed. The
                // listener is reassigned in all three cases.
                if (recommendationAdapter == null) {
                    recommendationAdapter = new RecommendationAdapter(context, new CarouselItemViewProvider(carouselViewHolder), viewPool, userSession, analyticsModule, sectionState.itemCount, str);
                    recommendationAdapter.listener = recommendationEventListener;
                    recommendationAdapter.setRecommendations(mediaItemSource, shouldShow);
                    carouselViewHolder.recyclerView.setAdapter(recommendationAdapter);
                    recommendationEventListener.onSectionBound(mediaItemSource, sectionState.itemCount);
                } else if (sectionState.needsRebind || recommendationAdapter.feed != mediaItemSource) {
                    recommendationAdapter.listener = recommendationEventListener;
                    recommendationAdapter.setRecommendations(mediaItemSource, shouldShow);
                    carouselViewHolder.recyclerView.scrollToPositionWithOffset(0);
                    sectionState.needsRebind = false;
                } else {
                    recommendationAdapter.listener = recommendationEventListener;
                    recommendationAdapter.notifyDataSetChanged();
                }

                // The adapter's position is reset to the section's item count on every bind,
                // including for a reused adapter, whereas the constructor's count is fixed when
                // the adapter is created.
                recommendationAdapter.position = sectionState.itemCount;
                break;
            }
            case 1:
                // tombstoneBinder must already be set when a type 1 row is bound.
                this.tombstoneBinder.bind(createView, mediaItemSource, sectionState);
                break;
            default:
                throw new UnsupportedOperationException("Unhandled view type: " + i);
        }
        return createView;
    }
}
