/*
 * List adapter that shows the same shopping items either as grid rows or as a full feed. Every
 * change entry point, including onRefresh, onDataChanged, notifyDataSetChanged, setColumnCount and
 * a mode switch, goes through refresh. refresh discards all row models and rebuilds them: an empty
 * header, then the notice and grid rows or one feed item per media, then a footer while more can
 * load. Per-item and per-row state objects are cached in maps so they survive these rebuilds.
 */
package app.ui;

import android.content.Context;
import android.widget.ListAdapter;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

public final class ShoppingFeedAdapter
extends SectionedAdapter
implements
ModeListener,
Refreshable,
ShoppableMediaClickManager,
ContextualFeedSource,
ListAdapter,
FeedFragmentFilter,
ItemStateProvider
{
	/**
	 * Playback state per media and collection state per row id; entries are created on first
	 * request and never removed, so each rebuild reuses the same state object.
	 */
	private final Map itemStates = new HashMap();
	private final Map sectionStates = new HashMap();
	public final ShoppingModel model;
	public final GridSection gridSection;
	private final EmptyHeaderRow emptyHeader;
	public final NoticeRowAdapter shoppableRow;
	public final FeedSection feedSection;
	private final ProfileTabState feedListener;
	private final LoadMoreEmptyAdapter footerRow;
	public Context context;
	public final FeedHost settings;
	/**
	 * Set by every refresh and cleared only by markIdle, so isPending tells whether a rebuild has
	 * happened since the last idle mark.
	 */
	private boolean pending;
	public ViewMode mode = ViewMode.GRID;

	public ShoppingFeedAdapter(Context context, ProfileTabState feedListener, ShoppingCallback callback, FeedHost settings, UserSession session, GridColumns columns, ComposerSettings composerSettings, ActionHandler analyticsSession)
	{
		super();
		this.context = context;
		this.feedListener = feedListener;
		this.settings = settings;
		User user = session.getUser();
		this.emptyHeader = new EmptyHeaderRow(context);
		this.shoppableRow = new NoticeRowAdapter(context);
		this.gridSection = new GridSection(context, callback, null, analyticsSession, user, columns, composerSettings);
		this.feedSection = new FeedSection(context, composerSettings, false, false, true, true, session, analyticsSession);
		this.footerRow = new LoadMoreEmptyAdapter(context);
		this.initBinders(this.emptyHeader, this.shoppableRow, this.gridSection, this.feedSection, this.footerRow);
		this.model = new ShoppingModel(ViewMode.GRID, new GridLayoutHelper(context, composerSettings, session), columns);
	}

	private void setMode(ViewMode newMode, boolean animate)
	{
		if (newMode != this.mode)
		{
			this.mode = newMode;
			this.model.setViewMode(newMode, animate);
			// Going back to grid resets the feed section and empties the shared CacheManager
			// before the rebuild.
			if (this.mode == ViewMode.GRID)
			{
				this.feedSection.reset();
				CacheManager.getInstance().clear();
			}

			this.refresh();
		}
	}

	@Override
	public final Object resolveGridItem(Object model)
	{
		// Grid rows exist only in grid mode, so asking in feed mode throws.
		if (this.isFeedMode())
		{
			throw new RuntimeException("trying to get grid model during contextual feed mode");
		}

		int i = 0;
		// Scans every grid row in order for one holding an item equal to model, and returns that
		// row, or model itself when no row holds it.
		while (i < this.getCount())
		{
			Object item = this.getItem(i);
			if (item instanceof AssetList)
			{
				AssetList assets = (AssetList) item;
				int j = 0;
				while (j < assets.getItemCount())
				{
					Object asset = assets.getItem(j);
					if (!model.equals(asset))
					{
						j++;
					} else {
						return assets;
					}
				}
			}
			i++;
		}

		return model;
	}

	public final void refresh()
	{
		this.pending = true;
		this.clearModels();
		this.addModel(null, this.emptyHeader);
		// The model updates its items first, so the counts read below reflect the latest data.
		this.model.updateItems(this.feedListener);
		if (this.mode == ViewMode.FEED)
		{
			int index = 0;
			while (index < this.model.getItemCount())
			{
				Media media = this.model.getMedia(index);
				PlaybackItemState state = this.getItemState(media);
				state.lastIndex = index;
				this.addModelWithState(media, state, this.feedSection);
				index++;
			}
		} else {
			HeaderModel header = new HeaderModel();
			header.text = context.getString(R.string.profile_shoppable_feed_notice);
			this.addModel(header, this.shoppableRow);
			int index = 0;
			while (index < this.model.getItemCount())
			{
				AssetList assetList = this.model.getRow(index);
				CollectionState collectionState = this.getSectionState(assetList.getId());
				// only the final row is marked as last, and only when nothing more will load
				boolean isLast = !this.settings.hasMoreItems() && index == this.model.getItemCount() - 1;
				collectionState.setPosition(index, isLast);
				this.addModelWithState(assetList, collectionState, this.gridSection);
				index++;
			}
		}

		// The footer shows while more items exist or a load is in flight, and settings itself
		// serves as its model.
		if (this.settings.hasMoreItems() || this.settings.isLoading())
		{
			this.addModel(this.settings, this.footerRow);
		}

		this.updateListView();
	}

	@Override
	public final void applyFilter(CardActionHandler handler)
	{
		this.feedSection.addCardListener(handler);
	}

	@Override
	public final boolean containsItem(Media media)
	{
		return this.model.containsMedia(media);
	}

	@Override
	public final boolean isFeedMode()
	{
		return this.mode == ViewMode.FEED;
	}

	@Override
	public final void onRefresh()
	{
		this.refresh();
	}

	@Override
	public final void setListener(FeedListener2 listener)
	{
		this.feedSection.registerListener(listener);
	}

	@Override
	public final CollectionState getSectionState(String id)
	{
		CollectionState state = (CollectionState) this.sectionStates.get(id);
		if (state == null)
		{
			state = new CollectionState();
			this.sectionStates.put(id, state);
		}
		return state;
	}

	@Override
	public final boolean isEmpty()
	{
		return this.model.isEmpty();
	}

	@Override
	public final void showFeed()
	{
		// Switching to feed is not animated, while showGrid animates.
		this.setMode(ViewMode.FEED, false);
	}

	@Override
	public final PlaybackItemState getItemState(Media media)
	{
		PlaybackItemState state = (PlaybackItemState) this.itemStates.get(media);
		if (state == null)
		{
			state = new PlaybackItemState(media);
			this.itemStates.put(media, state);
		}
		return state;
	}

	@Override
	public final void setColumnCount(int height)
	{
		// The value is stored as the empty header's height, and the list is rebuilt so the header
		// picks it up.
		this.emptyHeader.height = height;
		this.refresh();
	}

	@Override
	public final void notifyDataSetChanged()
	{
		this.refresh();
	}

	@Override
	public final void markIdle()
	{
		this.pending = false;
	}

	@Override
	public final boolean isPending()
	{
		return this.pending;
	}

	@Override
	public final void showGrid()
	{
		this.setMode(ViewMode.GRID, true);
	}

	@Override
	public final void onDataChanged()
	{
		this.refresh();
	}
}
