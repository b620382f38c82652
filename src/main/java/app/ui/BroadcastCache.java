package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The reels that one session knows of: the tray's in order, and every reel opened or built, by id.
public final class BroadcastCache {
    private static final Map<String, BroadcastCache> INSTANCES = new HashMap<>();

    public final List<ReelModel> reels = new ArrayList<>();
    public final SuggestedTray suggestedTray = new SuggestedTray();
    public final Map<String, ReelModel> entries = new LinkedHashMap<>();
    public boolean isUpToDate;
    public String secondaryTrayTitle;

    /** The suggested reels shown after the followed ones. */
    public static final class SuggestedTray {
        public final List<ReelModel> reels = new ArrayList<>();
    }

    public static synchronized BroadcastCache getInstance(UserSession userSession) {
        String key = userSession == null ? "" : userSession.userId;
        BroadcastCache cache = INSTANCES.get(key);
        if (cache == null) {
            cache = new BroadcastCache();
            INSTANCES.put(key, cache);
        }
        return cache;
    }

    public synchronized void setStale(boolean stale) {
        this.isUpToDate = !stale;
    }

    public static BroadcastCache get(UserSession userSession) {
        return getInstance(userSession);
    }

    public static BroadcastCache forUser(UserSession userSession) {
        return getInstance(userSession);
    }

    public synchronized ReelModel getReel(String id) {
        if (id == null) {
            return null;
        }
        for (ReelModel reel : this.reels) {
            if (id.equals(reel.getId())) {
                return reel;
            }
        }
        return this.entries.get(id);
    }

    public ReelModel getReelById(String id) {
        return getReel(id);
    }

    public ReelModel findRing(String id) {
        return getReel(id);
    }

    // The reel with this id for the target's owner, made empty and kept if none is known yet.
    public synchronized ReelModel getOrCreateReel(String id, ReelTargetWrapper target, boolean isOwnReel) {
        ReelModel reel = loadRing(id);
        reel.isOwnReel = isOwnReel;
        return reel;
    }

    // The reel with this id, made empty and kept if none is known yet.
    public synchronized ReelModel loadRing(String id) {
        ReelModel reel = getReel(id);
        if (reel == null) {
            reel = new ReelModel();
            reel.id = id;
            this.entries.put(id, reel);
        }
        return reel;
    }

    // Keeps a user's highlights, each marked as one, under their ids.
    public synchronized void putHighlights(List<ReelModel> highlights) {
        for (ReelModel reel : highlights) {
            reel.highlight = true;
            this.entries.put(reel.getId(), reel);
        }
    }

    // The tray's reels in order; hidden ones only when asked for.
    public synchronized List<ReelModel> getReels(boolean includeHidden) {
        List<ReelModel> result = new ArrayList<>();
        for (ReelModel reel : this.reels) {
            if (includeHidden || !reel.hidden) {
                result.add(reel);
            }
        }
        return result;
    }

    public List<ReelModel> getTrayReels(boolean includeHidden) {
        return getReels(includeHidden);
    }

    // The known reels among these ids, in the ids' order.
    public synchronized List<ReelModel> getReelsByIds(List<String> ids) {
        List<ReelModel> result = new ArrayList<>();
        if (ids == null) {
            return result;
        }
        for (String id : ids) {
            ReelModel reel = getReel(id);
            if (reel != null) {
                result.add(reel);
            }
        }
        return result;
    }

    // The reel of a suggested candidate, made empty and kept if none is known yet.
    public synchronized ReelModel createReelItem(NetegoCandidate candidate, boolean isOwnReel) {
        ReelModel reel = loadRing(candidate.getId());
        reel.isOwnReel = isOwnReel;
        return reel;
    }

    // The known reels a feed unit names, given as reels or reel ids, in the unit's order.
    public synchronized List<ReelModel> getReels(List reels, String unitId) {
        List<ReelModel> result = new ArrayList<>();
        for (Object entry : reels) {
            ReelModel reel = entry instanceof ReelModel ? (ReelModel) entry : getReel(String.valueOf(entry));
            if (reel != null) {
                result.add(reel);
            }
        }
        return result;
    }

    // The tray's shown reels that a feed unit may suggest again; seen ones only when asked for.
    public synchronized List<ReelModel> getCandidates(boolean includeSeen) {
        List<ReelModel> result = new ArrayList<>();
        for (ReelModel reel : getReels(false)) {
            if (includeSeen || !reel.isSeen()) {
                result.add(reel);
            }
        }
        return result;
    }

    // The candidates a feed unit shows: all but the user's own reel.
    public synchronized List<ReelModel> getReelsFrom(List<ReelModel> candidates, String unitId) {
        List<ReelModel> result = new ArrayList<>();
        for (ReelModel reel : candidates) {
            if (!reel.isOwnReel) {
                result.add(reel);
            }
        }
        return result;
    }

    // The live reel of this broadcast, kept under the broadcast's id.
    public synchronized FeedState getBroadcastReel(BroadcastState broadcast) {
        ReelModel reel = loadRing(broadcast.id);
        reel.broadcast = broadcast;
        reel.broadcastState = broadcast;
        reel.isLive = true;
        addLiveItems(reel, java.util.Collections.singletonList(broadcast));
        return new FeedState(reel);
    }

    // A live reel's items are its broadcasts themselves, the first one's host its owner; a post-live reel's are their replays.
    static void addLiveItems(ReelModel reel, List<BroadcastState> broadcasts) {
        if (!reel.items.isEmpty() || broadcasts.isEmpty()) {
            return;
        }
        User host = broadcasts.get(0).owner;
        if (host != null) {
            reel.owner = new UserReelOwner(host);
        }
        for (BroadcastState broadcast : broadcasts) {
            ReelItem item = new ReelItem();
            item.id = broadcast.id;
            item.broadcast = broadcast;
            item.liveReplay = reel.postLive;
            item.user = broadcast.owner;
            item.owner = broadcast.owner;
            item.thread = reel;
            item.reelId = reel.getId();
            item.mediaType = MediaType.LIVE;
            item.type = ReelItem.Type.BROADCAST;
            item.imageUrl = broadcast.getCoverUrl();
            item.viewerCount = broadcast.viewerCount;
            item.ended = broadcast.status.isEnded();
            reel.items.add(item);
        }
        reel.fetched = true;
    }

    // The reel that holds a request's broadcasts, kept under the request's id.
    public synchronized FeedState getRequestReel(ThreadRequest request) {
        ReelModel reel = loadRing(request.id);
        reel.title = request.title;
        if (!request.items.isEmpty()) {
            reel.broadcast = request.items.get(0);
            reel.broadcastState = reel.broadcast;
            addLiveItems(reel, request.items);
        }
        return new FeedState(reel);
    }

    // A user's story reel from their profile, kept under its id with the items it came with.
    public synchronized FeedState getUserReel(ReelContainer container, boolean isOwnReel) {
        ReelModel reel = loadRing(container.id);
        reel.owner = container.owner;
        reel.isOwnReel = isOwnReel;
        reel.latestReelMedia = container.latestReelMedia;
        reel.seenTimestamp = container.seenTimestamp;
        if (!container.items.isEmpty()) {
            InsightsStore.putItems(null, reel, container.items);
        }
        return new FeedState(reel);
    }

    public ReelModel createReel(ThreadRequest request) {
        return getRequestReel(request).reel;
    }
}
