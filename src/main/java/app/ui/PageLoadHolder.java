package app.ui;

import android.content.Context;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a story insights list in two steps: the account's stories ranked by the query's metric over its time span
 * (graphql/query/, RankedMediaCallback), then those stories' media (media/infos/, PageLoadCallback).
 */
public final class PageLoadHolder implements AbsListView.OnScrollListener {
    public final Context context;
    public final UserSession session;
    public final String userId;
    public final InsightsStoriesFragment fragment;
    public final DataLoader feedLoader;
    public LoadState state;
    public String optInStatus;
    public List<String> mediaIds = new ArrayList<>();
    public String nextPage;
    public PageResponse pageInfo;
    public List items = new ArrayList();

    public PageLoadHolder(Context context, UserSession session, Object loaderManager, String userId, InsightsStoriesFragment fragment) {
        this.context = context;
        this.session = session;
        this.userId = userId;
        this.fragment = fragment;
        this.feedLoader = new DataLoader(context, userId, loaderManager);
    }

    /** A load that replaces the list starts from the first page; else it asks for the page after the last one. */
    public void load(StoryFilters query, boolean replace) {
        this.state = LoadState.LOADING;
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
        builder.method = HttpMethod.POST;
        builder.path = "graphql/query/";
        builder.param("user_id", this.userId).param("media_type", InsightsMediaType.STORY.toString());
        if (query != null) {
            builder.param("metric", query.metric).param("timeframe", query.timeframe);
        }
        // With no page after the last one, there is nothing to add: the list loads again from its first page.
        boolean fromStart = replace || this.nextPage == null;
        if (!fromStart) {
            builder.param("cursor", this.nextPage);
        }
        ApiRequest request = builder.parser(PageFetchResponse.class).build();
        request.callback = new RankedMediaCallback(this, fromStart);
        RequestExecutor.execute(request);
    }

    /** The ids of the page's stories, in their ranked order; the page becomes the one the list pages on from. */
    public static List<String> collectMediaIds(PageLoadHolder holder, PageMediaInfo info) {
        holder.pageInfo = info.body.page;
        List<String> ids = new ArrayList<>();
        for (StoryInsights story : info.body.page.pages) {
            ids.add(story.id);
        }
        return ids;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The next page is asked for once the last rows come into view.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 2 && this.fragment.hasMorePages()) {
            InsightsStoriesFragment.loadNextPageIfNeeded(this.fragment);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
