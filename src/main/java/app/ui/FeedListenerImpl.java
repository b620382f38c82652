/*
 * Runs once for each loaded page; when the fragment uses a cached chain, it appends the page under
 * the chaining item's media id and overwrites that id's paging token, so the stored token is
 * always the one from the latest page.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// Keeps a loaded explore chain in the session store, so opening the same post again resumes it.
public final class FeedListenerImpl implements FeedPageListener {
    private final ExploreChainingFeedFragment fragment;

    public FeedListenerImpl(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedPageLoaded(List items, String nextPagingToken) {
        if (!this.fragment.useCachedChain) {
            return;
        }
        ChainingSessionStore store = ChainingSessionStore.get(this.fragment.userSession);
        String mediaId = this.fragment.chainingItem.mediaId;
        List chain = store.cache.get(mediaId);
        if (chain == null) {
            chain = new ArrayList();
            store.cache.put(mediaId, chain);
        }
        // Pages are appended, not replaced, so a page delivered twice appears twice in the chain.
        chain.addAll(items);
        store.pagingTokens.put(mediaId, nextPagingToken);
    }
}
