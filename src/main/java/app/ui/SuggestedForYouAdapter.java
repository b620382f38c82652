/*
 * Builds a sectioned list made of a feed of media followed by a suggested-users area. New items, a
 * column count change, a data-set notification and a refresh all go through rebuild, which clears
 * every section and re-adds them in order. That order is an empty header row, one row per feed
 * media, a footer, and then, only when the sections list is non-empty, a heading, each recommended
 * user with a grid preview of up to three media, and a see-all row. Per-media view models are
 * cached by media ID so they survive rebuilds. The loading flag is set by each rebuild and is
 * cleared only by clearLoading.
 */
package app.ui;

import android.content.Context;
import android.widget.ListAdapter;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SuggestedForYouAdapter extends SectionedAdapter
    implements ListAdapter, ListOffsetController, DataListener, StateListener
{
    /**
     * Recommended-user sections are read at each rebuild, so changing this list does not affect
     * the rows until rebuild runs.
     */
    public final List sections;
    /**
     * Maps a media ID to its view model; it is filled lazily by getViewModel, and nothing here
     * removes entries.
     */
    public final Map modelsById;
    public final ShoppingModel itemList;
    public final FeedSection sectionAdapter;
    private final DividerBinder progressRow;
    private final EmptyStateRow emptyState;
    private final RecommendedUserRow recommendedRow;
    private final SeeAllRow seeAllRow;
    private final SeeAllItem seeAllItem;
    private final SectionHeaderItem suggestedHeader;
    private final GridSection gridSection;
    private final LoadMoreEmptyAdapter footer;
    private final FeedHost headerFactory;
    private final EmptyHeaderRow gridSpec;
    private final ProfileTabState sectionListener;
    private boolean loading;

    public SuggestedForYouAdapter(Context context, AnalyticsModule module, boolean hasHeader, boolean showLoadingRow,
            ProfileTabState stateListener, FeedHost headerViewFactory, UserSession session, GridColumns gridSpec)
    {
        this(context, module, hasHeader, showLoadingRow, stateListener, headerViewFactory, session, false, null, null, null,
                gridSpec, null, false);
    }

    public SuggestedForYouAdapter(Context context, AnalyticsModule module, boolean hasHeader,
            boolean showLoadingRow, ProfileTabState stateListener, FeedHost headerViewFactory,
            UserSession session, boolean hasSeeAll, RecommendedUserActions recommendedUserActions,
            SeeAllActions seeAllActions, ShoppingCallback gridClickListener, GridColumns gridSpec,
            AnalyticsSession feedAnalyticsSession, boolean autoplayEnabled)
    {
        suggestedHeader = new SectionHeaderItem(R.string.suggested_for_you);
        sectionListener = stateListener;
        itemList = new ShoppingModel(ViewMode.FEED, new GridLayoutHelper(context, module, session), gridSpec);
        modelsById = new HashMap();
        sections = new ArrayList();
        headerFactory = headerViewFactory;
        this.gridSpec = new EmptyHeaderRow(context);
        sectionAdapter = new FeedSection(context, module, false, hasHeader, showLoadingRow, true, session, feedAnalyticsSession);
        footer = new LoadMoreEmptyAdapter(context);
        progressRow = new DividerBinder();
        progressRow.configure(false, false);
        emptyState = new EmptyStateRow(context);
        recommendedRow = new RecommendedUserRow(context, session, recommendedUserActions, true, true, false);
        seeAllRow = new SeeAllRow(context, seeAllActions);
        seeAllItem = new SeeAllItem(SeeAllType.SUGGESTED_USERS);
        gridSection = new GridSection(context, gridClickListener, null, null, session.getUser(), gridSpec, module);
        addSections(this.gridSpec, sectionAdapter, footer, recommendedRow, emptyState, seeAllRow, gridSection);
    }

    // Rebuilds all rows: the feed items, then each suggested section with a preview of at most three items.
    public static void rebuild(SuggestedForYouAdapter adapter)
    {
        // loading stays true after the rebuild until clearLoading is called.
        adapter.loading = true;
        adapter.itemList.setListener(adapter.sectionListener);
        adapter.clearSections();
        adapter.addSection(null, adapter.gridSpec);
        for (int i = 0; i < adapter.itemList.size(); i++)
        {
            Media media = adapter.itemList.get(i);
            PlaybackItemState viewModel = adapter.getViewModel(media);
            // The cached model records the item's current index, so a model reused from an earlier
            // rebuild gets its position updated.
            viewModel.lastIndex = i;
            adapter.addItem(adapter.itemList.get(i), viewModel, adapter.sectionAdapter);
        }
        adapter.addSection(adapter.headerFactory, adapter.footer);
        if (!adapter.sections.isEmpty())
        {
            adapter.addItem(adapter.suggestedHeader, adapter.progressRow, adapter.emptyState);
            int j = 0;
            for (Iterator itr = adapter.sections.iterator(); itr.hasNext();)
            {
                RecommendedUserItem section = (RecommendedUserItem)itr.next();
                j++;
                List previewItems = new ArrayList();
                // j - 1 is the zero-based section index passed with each user row, so the first
                // section gets 0 and the third gets 2.
                adapter.addItem(section, Integer.valueOf(j - 1), adapter.recommendedRow);
                List items = section.media;
                // At most three media are previewed: a section with 5 media shows its first 3, one
                // with 2 shows both, and one with none adds an empty preview list.
                int previewGridItemsCount = Math.min(items.size(), 3);
                for (int i = 0; i < previewGridItemsCount; i++)
                {
                    previewItems.add(items.get(i));
                }
                AssetList previewList = new AssetList(previewItems, 0, previewGridItemsCount);
                CollectionState collectionState = new CollectionState();
                collectionState.setState(0, true);
                adapter.addItem(previewList, collectionState, adapter.gridSection);
            }
            adapter.addSection(adapter.seeAllItem, adapter.seeAllRow);
        }
        adapter.commit();
    }

    public final void updateItems(List items)
    {
        itemList.setItems(items);
        rebuild(this);
    }

    /**
     * The filter goes only to the feed section binder and does not trigger a rebuild.
     */
    public final void onItemEvent(FilterOption filterOption)
    {
        sectionAdapter.setFilter(filterOption);
    }

    public final boolean hasItems()
    {
        return itemList.hasContent();
    }

    @Override
    public final boolean containsId(String userId)
    {
        // A linear scan over the feed media comparing each owner's user ID; the suggested sections
        // are not checked.
        for (int i = 0; i < itemList.size(); i++)
        {
            Media media = itemList.get(i);
            if (media.getUser().getId().equals(userId))
            {
                return true;
            }
        }

        return false;
    }

    public final void setScrollListener(FeedScrollListener listener)
    {
        sectionAdapter.scrollListener = listener;
    }

    @Override
    public final boolean isEmpty()
    {
        // Empty only when both the feed media and the suggested sections are empty.
        return itemList.isEmpty() && sections.isEmpty();
    }

    public final PlaybackItemState getViewModel(Media item)
    {
        // Duplicate media IDs share one model, whose lastIndex ends up at the later position.
        PlaybackItemState vm = (PlaybackItemState)modelsById.get(item.getMediaId());
        if (vm == null)
        {
            vm = new PlaybackItemState(item);
            modelsById.put(item.getMediaId(), vm);
        }
        return vm;
    }

    @Override
    public final boolean isLoading()
    {
        return loading;
    }

    @Override
    public final void setColumnCount(int columnCount)
    {
        gridSpec.height = columnCount;
        rebuild(this);
    }

    @Override
    public final void notifyDataSetChanged()
    {
        rebuild(this);
    }

    public final void clearLoading()
    {
        loading = false;
    }

    @Override
    public final void refresh()
    {
        rebuild(this);
    }


}
