package app.ui;

import android.text.TextUtils;

import app.PrefetchRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Loads reels' items ahead of the viewer, one store per session: the items of the requested reels are fetched and put into the session's reels.
public final class InsightsStore {
    private static final Map<String, InsightsStore> INSTANCES = new HashMap<>();
    public final UserSession userSession;
    private final List<ReelLoadingVisualization> visualizations = new ArrayList<>();

    private InsightsStore(UserSession userSession) {
        this.userSession = userSession;
    }

    public static synchronized InsightsStore forUser(UserSession userSession) {
        String key = userSession == null ? "" : userSession.userId;
        InsightsStore store = INSTANCES.get(key);
        if (store == null) {
            store = new InsightsStore(userSession);
            INSTANCES.put(key, store);
        }
        return store;
    }

    public static InsightsStore getInstance(UserSession userSession) {
        return forUser(userSession);
    }

    public void prefetch(List requests, RequestCallback callback, String source) {
        if (requests == null || requests.isEmpty()) {
            return;
        }
        BroadcastCache cache = BroadcastCache.getInstance(this.userSession);
        Map<String, ReelModel> reels = new LinkedHashMap<>();
        for (Object request : requests) {
            String reelId = ((PrefetchRequest) request).reelId;
            reels.put(reelId, cache.loadRing(reelId));
        }
        fetchItems(this.userSession, reels, source, callback);
    }

    public static void fetchItems(UserSession userSession, final Map<String, ReelModel> reels, String source, final RequestCallback callback) {
        itemsRequest(userSession, reels, source, null, callback).execute();
    }

    // The reels_media request for the given reels' items (with any extra parameters): its answer is put into those reels before the callback hears of it.
    public static ApiRequest itemsRequest(final UserSession userSession, final Map<String, ReelModel> reels, String source, Map extraParams,
        final RequestCallback callback) {
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession).path("feed/reels_media/")
            .addParam("reel_ids", TextUtils.join(",", reels.keySet())).addParam("source", source == null ? "" : source);
        if (extraParams != null) {
            for (Object entry : extraParams.entrySet()) {
                Map.Entry param = (Map.Entry) entry;
                builder.addParam(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
            }
        }
        ApiRequest request = builder.responseType(ReelMediaResponse.class).build();
        request.callback = new RequestCallback<ReelMediaResponse>() {
            @Override
            public void onSuccess(ReelMediaResponse response) {
                putItems(userSession, reels, response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (callback != null) {
                    callback.onFail(error);
                }
            }
        };
        return request;
    }

    public static void putItems(UserSession userSession, Map<String, ReelModel> reels, ReelMediaResponse response) {
        InsightsStore store = forUser(userSession);
        synchronized (reels) {
            for (Map.Entry<String, List<Media>> entry : response.itemsByReel.entrySet()) {
                ReelModel reel = reels.get(entry.getKey());
                if (reel != null) {
                    putItems(store, reel, entry.getValue());
                }
            }
        }
    }

    // Makes the reel's items from the media the backend sent for it, telling the store's loading views if a store is given.
    public static void putItems(InsightsStore store, ReelModel reel, List<Media> medias) {
        reel.items.clear();
        for (Media media : medias) {
            ReelItem item = new ReelItem();
            item.id = media.id;
            item.media = item.reel = item.feedItem = media;
            // Kept by id, so a screen that opens from the story (the share sheet) finds its media.
            MediaCache.instance.put(media);
            // The item's kind, as the viewer's checks for a media item read it.
            item.mediaType = MediaType.MEDIA;
            item.type = ReelItem.Type.MEDIA;
            item.user = item.owner = media.user;
            item.timestamp = media.takenAt == null ? 0L : media.takenAt;
            item.thread = reel;
            item.mentions.addAll(media.mentions);
            item.viewerCount = media.viewerCount;
            // A sponsored item shows as one, under its sponsor's label, with its link's call to action; an app's label opens the app's link.
            item.sponsored = media.sponsored;
            item.headerText = media.sponsorInfo;
            item.ctaText = media.ctaLinkText;
            item.actionUrl = media.appInfo == null ? null : media.appInfo.actionUrl;
            item.viewers.addAll(media.viewers);
            item.reelId = reel.getId();
            reel.items.add(item);
            if (store != null) {
                store.notifyItemLoaded(reel.getId(), item.id);
            }
        }
        reel.fetched = true;
    }

    public synchronized void register(ReelLoadingVisualization visualization) {
        if (!this.visualizations.contains(visualization)) {
            this.visualizations.add(visualization);
        }
    }

    public synchronized void unregister(ReelLoadingVisualization visualization) {
        this.visualizations.remove(visualization);
    }

    private synchronized void notifyItemLoaded(String reelId, String itemId) {
        for (ReelLoadingVisualization visualization : this.visualizations) {
            visualization.onItemLoaded(reelId, itemId);
        }
    }
}
