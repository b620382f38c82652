/*
 * Feeds a RecyclerView of explore items: an optional top-live entry plus story and replay reels.
 * updateItems rebuilds three collections together: the item list, the per-reel HighlightWrapper
 * map and the ordered reel id list. It then notifies the view. Binding, lookup and view-type
 * methods all read those collections, so they are consistent only when changed through
 * updateItems. Reel actions and attach events go to the ReelActionListener passed in.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ExploreReelsAdapter extends RecyclerAdapter implements TrayAdapterListener {

	private final Context context;
	private final UserSession userSession;
	private final ReelActionListener trayListener;
	private final AnalyticsModule analyticsModule;
	/**
	 * Display order after sorting; adapter positions index into this list.
	 */
	private final List<ExploreItem> items = new ArrayList<>();
	/**
	 * Ids of story and replay items only, in display order; the top-live entry is never included,
	 * so an index here can differ from the item's adapter position.
	 */
	private final List<String> reelIds = new ArrayList<>();

	/**
	 * Keyed by reel id; a wrapper's state survives updateItems when the same id comes back.
	 */
	private final HashMap<String, HighlightWrapper> reelModels = new HashMap<>();
	/**
	 * True when any listed reel has non-empty header text; passed unchanged to every reel bind.
	 */
	private boolean hasOverlayText = false;

	public ExploreReelsAdapter(Context context, UserSession userSession, ReelActionListener trayListener, AnalyticsModule analyticsModule) {
		this.context = context;
		this.userSession = userSession;
		this.trayListener = trayListener;
		this.analyticsModule = analyticsModule;
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final void onBindViewHolder(BaseViewHolder holder, int position) {
		ExploreItem item = this.items.get(position);
		ReelModel reel = item.reel;
		HighlightWrapper titleHighlight = null;
		switch (item.type) {
			case TOP_LIVE:
				TopLiveViewHolder liveHolder = (TopLiveViewHolder) holder;
				TopLiveModel topLive = item.topLive;
				ReelActionListener tray = this.trayListener;
				AnalyticsModule analyticsModule = this.analyticsModule;
				liveHolder.avatarImage.reset();
				// A fresh PulseController replaces whatever the recycled holder held and carries
				// this position.
				liveHolder.pulseController = new PulseController(tray, position);
				liveHolder.pulseEmitter.startPulsing();
				List avatarUrls = new ArrayList();
				for (User user : topLive.users) {
					avatarUrls.add(user.getProfilePicUrl());
				}

				liveHolder.pulsingImageView.moduleName = analyticsModule.getModuleName();
				liveHolder.pulsingImageView.setAnimatingImageUrls(avatarUrls);
				break;
			case REPLAY_REEL:
				ReplayUnitViewHolder replayHolder = (ReplayUnitViewHolder) holder;
				// The holder's current title text is used as a key into reelModels; when no
				// wrapper has that key, titleHighlight stays null.
				if (replayHolder.getTitleText() != null) {
					titleHighlight = this.reelModels.get(replayHolder.getTitleText());
				}

				ReplayUnitHelper.bind(this.context, this.userSession, replayHolder, this.reelModels.get(reel.getId()), position, titleHighlight, this.trayListener, this.reelIds, this.hasOverlayText, this.analyticsModule);
				break;
			case STORY_REEL:
				StoryUnitViewHolder storyHolder = (StoryUnitViewHolder) holder;
				if (storyHolder.getTitleText() != null) {
					titleHighlight = this.reelModels.get(storyHolder.getTitleText());
				}

				StoryUnitHelper.bind(this.context, this.userSession, storyHolder, this.reelModels.get(reel.getId()), position, titleHighlight, this.trayListener, this.reelIds, this.hasOverlayText, this.analyticsModule, false, false);
				break;
			default:
				throw new UnsupportedOperationException("Unknown view model type");
		}

	}

	@Override
	public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder result;
		View view;
		// These numbers must match getItemViewType: 0 story, 1 replay, 2 top live; any other value
		// throws.
		switch (viewType) {
			case 0:
				result = StoryUnitHelper.create(this.context, parent, false);
				break;
			case 1:
				result = ReplayUnitHelper.create(this.context, parent, false);
				break;
			case 2:
				view = LayoutInflater.from(this.context).inflate(R.layout.explore_top_live_item_view, parent, false);
				TopLiveViewHolder h = new TopLiveViewHolder(view);
				view.setTag(h);
				result = h;
				break;
			default:
				throw new UnsupportedOperationException("Unknown view type");
		}

		return result;
	}

	@Override
	public final void onHolderAttached(BaseViewHolder holder) {
		// The item is looked up by the holder's own position, so the listener gets the item
		// currently bound to that holder.
		int position = holder.getPosition();
		ExploreItem item = this.items.get(position);
		this.trayListener.onItemAttached(item, position);
	}

	/**
	 * Replaces all content. A non-null live model is added first, but the later sort may move it.
	 */
	public final void updateItems(List reels, TopLiveModel liveModel) {
		this.items.clear();
		this.reelIds.clear();
		if (liveModel != null) {
			this.items.add(new ExploreItem(liveModel));
		}

		// The old wrappers are copied before clearing so their state can pass to new wrappers with
		// the same id. remove() hands each old state out once: if one id appears twice in reels,
		// the second copy gets a fresh state and overwrites the first in reelModels.
		HashMap<String, HighlightWrapper> cachedModels = new HashMap<>(this.reelModels);
		this.reelModels.clear();
		this.hasOverlayText = false;
		for (ReelModel reel : (List<ReelModel>) reels) {
			// Reels whose loaded items already cover all their items are skipped, as are hidden
			// ones. Example: 3 loaded of 3 gives true and the reel is dropped; 0 of 3 or 2 of 3
			// keeps it.
			boolean fullyLoaded = !reel.loadedItems.isEmpty() && reel.loadedItems.size() >= reel.allItems.size();
			if (!fullyLoaded && !reel.hidden) {
				this.items.add(new ExploreItem(reel));
				HighlightWrapper model = new HighlightWrapper(reel, DirectConstants.EXPLORE);
				if (cachedModels.containsKey(reel.getId())) {
					model.state = cachedModels.remove(reel.getId()).state;
				}

				this.reelModels.put(reel.getId(), model);
				// Once one reel sets the flag, later reels cannot clear it.
				if (!this.hasOverlayText) {
					this.hasOverlayText = reel.header != null && !TextUtils.isEmpty(reel.header.text);
				}
			}
		}

		// reelIds is filled only after sorting, so it follows the same order as items.
		Collections.sort(this.items, new ItemComparator());
		for (ExploreItem it : this.items) {
			if (it.type == ItemType.STORY_REEL || it.type == ItemType.REPLAY_REEL) {
				this.reelIds.add(it.reel.getId());
			}
		}

		this.notifyDataSetChanged();
	}

	@Override
	public final Object getItem(int position) {
		Object result;
		ExploreItem item = this.items.get(position);
		switch (item.type) {
			case TOP_LIVE:
				result = item.topLive;
				break;
			case REPLAY_REEL:
			case STORY_REEL:
				result = item.reel;
				break;
			default:
				throw new UnsupportedOperationException("Unknown view model type");
		}

		return result;
	}

	@Override
	public final int getItemViewType(int position) {
		int itemViewType;
		ExploreItem item = this.items.get(position);
		switch (item.type) {
			case TOP_LIVE:
				itemViewType = 2;
				break;
			case REPLAY_REEL:
				itemViewType = 1;
				break;
			case STORY_REEL:
				itemViewType = 0;
				break;
			default:
				throw new UnsupportedOperationException("Unknown view model type");
		}

		return itemViewType;
	}

	@Override
	public final int findPosition(ReelModel reel) {
		for (int i = 0; i < this.items.size(); i++) {
			ExploreItem it = this.items.get(i);
			if ((it.type == ItemType.STORY_REEL || it.type == ItemType.REPLAY_REEL) && reel.getId().equals(it.reel.getId())) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public final int findPositionForMedia(ReelModel reel, ReelItem m) {
		return this.findPosition(reel);
	}

}
