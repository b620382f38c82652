/*
 * Keeps the ordered reel groups the viewer pages through, with an id index beside them, and makes
 * and binds one page view per group. The page kind comes from the group's current item and the
 * adapter's source; getView reuses a recycled view when given one and always binds it. Per-item
 * state is created on first request and kept by item, so the same item always gets the same state.
 * setReels replaces every group; replaceReel swaps one group in place.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The story viewer's pager adapter: the reels it pages through, each item's playback state and controller. */
public class ReelPagerAdapter extends BaseAdapter {
    public final Context context;
    public final UserSession userSession;
    public final ReelInteractionListener interactionListener;
    public final ReelMediaListener mediaListener;
    public final ReelShareListener shareListener;
    public final ReelLifecycleListener lifecycleListener;
    public final AnalyticsModule analyticsModule;
    public final DirectConstants source;
    public final AnalyticsModule module;
    public final boolean animateInterstitialOverlay;
    /**
     * The pager's position order; getCount and getGroup read from this list.
     */
    public final List<ReelGroup> reelGroups = new ArrayList<>();
    /**
     * setReels and replaceReel update this map together with the list. With duplicate ids the
     * later group wins the map entry while both stay in the list.
     */
    public final Map<String, ReelGroup> reelGroupsById = new HashMap<>();
    /**
     * Keyed by ReelItem, so lookups rest on its equals and hashCode; no entry is removed in this
     * class.
     */
    private final Map<ReelItem, ReelItemState> itemStates = new HashMap<>();
    /**
     * Compared with the bound position so only the page at this position is bound as the current
     * sponsored page.
     */
    public int currentPosition;
    public int selectedIndex;

    public ReelPagerAdapter(Context context, UserSession userSession, ReelInteractionListener interactionListener, ReelMediaListener mediaListener,
            ReelShareListener shareListener, ReelLifecycleListener lifecycleListener, AnalyticsModule analyticsModule, DirectConstants source,
            AnalyticsModule module, boolean animateInterstitialOverlay) {
        this.context = context;
        this.userSession = userSession;
        this.interactionListener = interactionListener;
        this.mediaListener = mediaListener;
        this.shareListener = shareListener;
        this.lifecycleListener = lifecycleListener;
        this.analyticsModule = analyticsModule;
        this.source = source;
        this.module = module;
        this.animateInterstitialOverlay = animateInterstitialOverlay;
    }

    /**
     * Raw models are wrapped in a new ReelGroup whose position is the list size at that moment, so
     * the third element gets 2; elements that are already ReelGroup keep their own. Any other
     * element type throws ClassCastException.
     */
    public void setReels(List reels) {
        this.reelGroups.clear();
        this.reelGroupsById.clear();
        for (Object reel : reels) {
            ReelGroup group = reel instanceof ReelGroup ? (ReelGroup) reel : new ReelGroup((ReelModel) reel, this.reelGroups.size());
            this.reelGroups.add(group);
            this.reelGroupsById.put(group.getId(), group);
        }
        // Every position may have changed, so the attached view is told to rebind all pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reelGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a group across setReels or
        // replaceReel.
        return position;
    }

    // A page's kind follows the item it shows: a live broadcast, a sponsored story, a business tutorial or a story item.
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LIVE = 1;
    private static final int TYPE_SPONSORED = 2;
    private static final int TYPE_TUTORIAL = 3;
    private static final int TYPE_REPLAY = 4;

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants, 0 to 4, because BaseAdapter requires
        // getItemViewType to return a value below this count.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: an item that is both live and sponsored becomes a live page. The tutorial
        // type depends only on the source and applies when the item is none of the first three,
        // which includes a missing or empty group.
        ReelGroup group = getGroup(position);
        ReelItem item = group == null || group.isEmpty() ? null : group.getCurrentItem();
        if (item != null && item.isLive()) {
            return TYPE_LIVE;
        } else if (item != null && item.isLiveReplay()) {
            return TYPE_REPLAY;
        } else if (item != null && item.isSponsored()) {
            return TYPE_SPONSORED;
        } else if (source == DirectConstants.BUSINESS_TUTORIALS) {
            return TYPE_TUTORIAL;
        }
        return TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a null convertView gets a new view; a recycled one is reused as is, relying on the
        // list view to pass back a view of the same type.
        if (view == null) {
            switch (getItemViewType(position)) {
                case TYPE_LIVE:
                    view = LiveReelBinder.createLiveReelView(context, parent, (ReelEventListener) interactionListener, null, null);
                    break;
                case TYPE_REPLAY:
                    view = ReplayReelBinder.createReplayView(context, parent, (ReplayReelListener) interactionListener, null, null);
                    break;
                case TYPE_SPONSORED:
                    view = SponsoredReelBinder.createView(context, parent, null, null);
                    break;
                case TYPE_TUTORIAL:
                    view = ReelTutorialItems.inflateTutorialItem(context, parent);
                    break;
                default:
                    view = ReelItemBinder.createViewHolder(context, parent, null, null);
                    break;
            }
        }
        // New and recycled views are both bound, so a reused view always shows the current group.
        bindView(view, position);
        return view;
    }

    /**
     * The branch is picked from the holder in the view's tag, not from getItemViewType, and the
     * first matching instanceof wins. A view with no tag, or with a holder of another class, is
     * left unbound, and a missing or empty group returns early.
     */
    public void bindView(View view, int position) {
        ReelGroup group = getGroup(position);
        if (view == null || group == null || group.isEmpty()) {
            return;
        }
        ReelItem item = group.getCurrentItem();
        Object holder = view.getTag();
        if (holder instanceof LiveReelHolder) {
            LiveReelBinder.bindLiveReel(userSession, (LiveReelHolder) holder, group, item, getItemState(item), source);
            interactionListener.onBindLiveHolder((LiveReelHolder) holder, group, item);
        } else if (holder instanceof ReelReplayViewHolder) {
            // Passes the group's item count and the item's index in it, so the third of five items
            // gives 5 and 2.
            ReplayReelBinder.bindReplayReelDetailed(userSession, (ReelReplayViewHolder) holder, group, item, getItemState(item), group.getItemCount(),
                    group.indexOf(item), source, true, animateInterstitialOverlay);
            interactionListener.onBindTextHolder((ReelReplayViewHolder) holder, group, item);
        } else if (holder instanceof ReelViewHolder) {
            // The flag is true only when this page is the one at currentPosition.
            SponsoredReelBinder.bind(userSession, (ReelViewHolder) holder, group, item, getItemState(item), group.getItemCount(),
                    group.indexOf(item), position == currentPosition, (ReelEventListener) interactionListener, source, analyticsModule);
        } else if (holder instanceof ReelPlaybackViewHolder) {
            ReelTutorialItems.bindWithListener((ReelPlaybackViewHolder) holder, group, item, getItemState(item), group.getItemCount(),
                    group.indexOf(item), (ReelEventListener) interactionListener);
        } else if (holder instanceof ReelViewerHolder) {
            // The bottom bar takes this flag as "the viewer's own reel", as the viewer's bindReelItem passes it.
            ReelItemBinder.bindReelWithTracking(userSession, (ReelViewerHolder) holder, group, item, getItemState(item),
                    group.getItemCount(), group.indexOf(item), group.isOwnReel(), interactionListener, source,
                    animateInterstitialOverlay, analyticsModule);
            interactionListener.onBindViewerHolder((ReelViewerHolder) holder, group, item);
        }
    }

    /**
     * Any position outside the list, including -1, gives null, which getItemViewType and bindView
     * both allow for.
     */
    public ReelGroup getGroup(int position) {
        return position >= 0 && position < reelGroups.size() ? reelGroups.get(position) : null;
    }

    public ReelGroup getReelGroup(int position) {
        return getGroup(position);
    }

    public ReelGroup getReelModelAt(int position) {
        return getGroup(position);
    }

    /**
     * Uses the list's equality check, unlike the id-based lookups below.
     */
    public int indexOf(ReelGroup group) {
        return reelGroups.indexOf(group);
    }

    public int indexOfReel(ReelModel reel) {
        return reel != null ? indexOfId(reel.getId()) : -1;
    }

    public int getPosition(ReelGroup model) {
        return model != null ? indexOfId(model.getId()) : -1;
    }

    public int getReelPosition(ReelModel reel) {
        return reel != null ? indexOfId(reel.getId()) : -1;
    }

    public ReelGroup findById(String id) {
        return reelGroupsById.get(id);
    }

    /**
     * Linear scan returning the first group whose id equals the argument; groups with a null id
     * are skipped and a null argument finds nothing. With ids a, b, c, looking up b returns 1.
     */
    private int indexOfId(String id) {
        for (int i = 0; i < reelGroups.size(); i++) {
            if (reelGroups.get(i).getId() != null && reelGroups.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public ReelItem getActiveItem(ReelGroup group) {
        if (group == null || group.isEmpty()) {
            return null;
        }
        return group.getCurrentItem();
    }

    /**
     * HashMap allows a null key, so a null item also gets one shared state.
     */
    public ReelItemState getItemState(ReelItem item) {
        ReelItemState state = itemStates.get(item);
        if (state == null) {
            state = new ReelItemState();
            itemStates.put(item, state);
        }
        return state;
    }

    public ReelItemState getItemController(ReelItem item) {
        return getItemState(item);
    }

    public ReelItemState getController(ReelItem item) {
        return getItemController(item);
    }

    /**
     * First looks up currentId as a group id, then as the id of an item inside some group, taking
     * that group. The new reel comes from the broadcast cache; nothing changes if the group or the
     * cached reel is missing.
     */
    public void replaceReel(String currentId, String reelId) {
        ReelGroup group = findById(currentId);
        // The group == null test stops the outer scan once found; the inner break leaves only the
        // item loop.
        for (int i = 0; group == null && i < reelGroups.size(); i++) {
            for (ReelItem item : reelGroups.get(i).getItems()) {
                if (currentId != null && currentId.equals(item.getId())) {
                    group = reelGroups.get(i);
                    break;
                }
            }
        }
        ReelModel reel = BroadcastCache.get(userSession).getReel(reelId);
        if (group != null && reel != null) {
            replaceReel(group, reel);
        }
    }

    /**
     * A group no longer in the list is ignored. The replacement keeps the old group's position.
     */
    public void replaceReel(ReelGroup group, ReelModel reel) {
        int index = reelGroups.indexOf(group);
        if (index >= 0) {
            ReelGroup replacement = new ReelGroup(reel, group.position);
            reelGroups.set(index, replacement);
            // The old id is removed before the new one is put, so when both ids match the map
            // still ends up holding the replacement.
            reelGroupsById.remove(group.getId());
            reelGroupsById.put(replacement.getId(), replacement);
            notifyDataSetChanged();
        }
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
