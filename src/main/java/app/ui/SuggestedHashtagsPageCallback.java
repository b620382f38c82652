/*
 * On success, replaces the adapter's suggested hashtags with the response's list and rebuilds the
 * rows. The adapter is read from the shared state when the response arrives, so it must be set by
 * then.
 */
package app.ui;

import com.dalnera.model.hashtag.response.HashtagCollection;

// Fills the suggested section of the followed hashtags list with the backend's suggestions (tags/suggested/).
public final class SuggestedHashtagsPageCallback extends RequestCallback {
    private final SuggestedHashtagsState state;

    public SuggestedHashtagsPageCallback(HashtagMenuBuilder menuBuilder, SuggestedHashtagsState state) {
        this.state = state;
    }

    @Override
    public void onSuccess(Object response) {
        HashtagCollection suggestions = (HashtagCollection) response;
        HashtagSearchAdapter adapter = this.state.adapter;
        adapter.suggestedHashtags.clear();
        // A response without hashtags leaves the suggested section empty instead of failing.
        if (suggestions.hashtags != null) {
            adapter.suggestedHashtags.addAll(suggestions.hashtags);
        }
        HashtagSearchAdapter.rebuild(adapter);
    }
}
