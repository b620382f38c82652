/*
 * Loads the home story tray. fetch and reload call the static fetch with a cache policy. Only
 * UseCache answers from the session's reel store, posting ReelTrayChangedEvent when it holds tray
 * reels; every other policy requests feed/reels_tray/. A fetching flag, set before the request and
 * cleared in onFinish, keeps one request in flight, and stopped makes fetch a no-op and holds back
 * the redraw event after a response. On success, store merges the fetched reels into the store,
 * hasTray records whether the store's tray list has any reels, and the listener hears the start
 * and the result.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// Fetches the home story tray: from the session's reel store, or from the backend into that store; either way the tray is told to redraw.
public final class ReelTrayFetcher {
    public final UserSession userSession;
    public final ListViewFragment fragment;
    public final TraySessionLogger trackingHelper;
    public final ControllerLifecycle controller;
    public final TrayFetchListener listener;
    /**
     * Checked before a fetch starts and again before the redraw event goes out.
     */
    public boolean stopped;
    public long refreshDelayMs;
    public boolean hasTray;
    private boolean fetching;

    public ReelTrayFetcher(UserSession userSession, ListViewFragment fragment, TraySessionLogger trackingHelper,
        ControllerLifecycle controller, TrayFetchListener listener) {
        this.userSession = userSession;
        this.fragment = fragment;
        this.trackingHelper = trackingHelper;
        this.controller = controller;
        this.listener = listener;
    }

    public boolean isFetching() {
        return this.fetching;
    }

    public void fetch() {
        fetch(this, CachePolicy.UseCacheWithTimeout);
    }

    public void reload() {
        fetch(this, CachePolicy.SkipCache);
    }

    public static void fetch(final ReelTrayFetcher fetcher, CachePolicy cachePolicy) {
        if (fetcher.stopped) {
            return;
        }
        final BroadcastCache cache = ApiClient.instance.getReelStore(fetcher.userSession);
        // Only the exact UseCache policy answers from memory; UseCacheWithTimeout, which fetch()
        // uses, still goes to the network.
        if (cachePolicy == CachePolicy.UseCache) {
            if (!cache.getTrayReels(false).isEmpty()) {
                EventBus.instructionBus.post(new ReelTrayChangedEvent());
            }
            return;
        }
        // A call made while a request is in flight returns without telling the listener, and the
        // policy it asked for is dropped.
        if (fetcher.fetching) {
            return;
        }
        // Set before the start callback and the request; onFinish clears it after either success
        // or failure.
        fetcher.fetching = true;
        if (fetcher.listener != null) {
            fetcher.listener.onTrayFetchStarted();
        }
        ApiRequest request = new ApiRequestBuilder(fetcher.userSession).path("feed/reels_tray/")
            .responseType(ReelTrayResponse.class).build();
        request.callback = new RequestCallback<ReelTrayResponse>() {
            @Override
            public void onSuccess(ReelTrayResponse response) {
                store(cache, response.reels, fetcher.userSession);
                // Measured after the merge, so suggested reels kept from before make hasTray true
                // even when the fetched tray is empty.
                fetcher.hasTray = !cache.reels.isEmpty();
                if (fetcher.listener != null) {
                    fetcher.listener.onTrayFetchFinished(true);
                }
                // The listener hears the result even after stop; only the event is held back.
                if (!fetcher.stopped) {
                    EventBus.instructionBus.post(new ReelTrayChangedEvent());
                }
                // The tray's camera upsell cards show over the app, the first not yet seen.
                if (fetcher.fragment != null && fetcher.fragment.getActivity() instanceof ComposerSession) {
                    new DismissCardDialog(fetcher.fragment.getActivity(), (ComposerSession) fetcher.fragment.getActivity())
                            .showIfUnseen(DismissCardSource.STORIES_TRAY, response.dismissCards);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (fetcher.listener != null) {
                    fetcher.listener.onTrayFetchFinished(false);
                }
            }

            @Override
            public void onFinish() {
                fetcher.fetching = false;
            }
        };
        request.execute();
    }

    /**
     * The whole merge runs inside the store's monitor. A reel new to the store is added to its
     * entries as fetched. A known reel keeps its object and takes the fresh fields, so code
     * holding that object sees them. The tray list ends up as the fetched reels in response order,
     * followed by the suggested reels from the old list.
     */
    private static void store(BroadcastCache cache, List<ReelModel> fetched, UserSession session) {
        synchronized (cache) {
            List<ReelModel> tray = new ArrayList<>();
            for (ReelModel reel : fetched) {
                // The viewer's own story is the reel the session's user owns, as a profile's reel is (ProfileLoadCallback).
                reel.isOwnReel = reel.owner != null && session != null && reel.owner.getOwnerType() == ReelHashtagType.USER
                        && session.getUserId().equals(reel.owner.getId());
                ReelModel known = cache.getReel(reel.id);
                if (known == null) {
                    cache.entries.put(reel.id, reel);
                    tray.add(reel);
                    continue;
                }
                if (reel.owner != null) {
                    known.owner = reel.owner;
                }
                // A different latest item clears the known reel's fetched flag; for example, a
                // stored 100 against a fetched 120.
                if (reel.latestReelMedia != known.latestReelMedia) {
                    known.fetched = false;
                }
                known.latestReelMedia = reel.latestReelMedia;
                // The seen mark never moves back: with 50 stored and 40 fetched it stays 50.
                known.seenTimestamp = Math.max(known.seenTimestamp, reel.seenTimestamp);
                known.prefetchCount = reel.prefetchCount;
                known.isMuted = reel.isMuted;
                known.closeFriends = reel.closeFriends;
                known.isOwnReel = reel.isOwnReel;
                tray.add(known);
            }
            // Suggested reels in the old list survive the rebuild: they are collected before the
            // clear and appended after the fetched ones.
            List<ReelModel> suggested = new ArrayList<>();
            for (ReelModel reel : cache.reels) {
                if (reel.isSuggested()) {
                    suggested.add(reel);
                }
            }
            cache.reels.clear();
            cache.reels.addAll(tray);
            cache.reels.addAll(suggested);
            // Set only after the list has been rebuilt.
            cache.isUpToDate = true;
        }
    }
}
