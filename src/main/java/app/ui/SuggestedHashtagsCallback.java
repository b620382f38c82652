/*
 * Handles the response for SuggestedHashtagsFragment, and both outcomes follow the same order.
 * First the adapter is cleared, marked not loaded and rebuilt. Then a new GET of tags/suggested/
 * starts, answered by SuggestedHashtagsPageCallback with the fragment's state. Only after that are
 * the results set: an empty list and a toast on failure, the returned list on success. On success,
 * a null or empty list also removes the empty header when the list view exists.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.hashtag.response.HashtagCollection;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class SuggestedHashtagsCallback extends RequestCallback {
    public final SuggestedHashtagsOwner owner;

    public SuggestedHashtagsCallback(HashtagMenuBuilder hashtagMenuBuilder, SuggestedHashtagsOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onFail(ApiError failure) {
        int startTrace = PerfTracer.beginCallback(this, 1869648617);
        SuggestedHashtagsOwner suggestedHashtagsOwner = owner;
        SuggestedHashtagsFragment suggestedHashtagsFragment = suggestedHashtagsOwner.fragment;
        HashtagSearchAdapter hashtagSearchAdapter = suggestedHashtagsFragment.adapter;
        // Clearing, resetting loaded and rebuilding run before the follow-up request, so the
        // adapter holds no old rows while that request is pending.
        hashtagSearchAdapter.results.clear();
        hashtagSearchAdapter.loaded = false;
        HashtagSearchAdapter.rebuild(hashtagSearchAdapter);
        HashtagMenuBuilder hashtagMenuBuilder = suggestedHashtagsFragment.menuBuilder;
        UserSession userSession = suggestedHashtagsFragment.userSession;
        SuggestedHashtagsState suggestedHashtagsState = suggestedHashtagsFragment.state;
        // No format arguments are given, so the path is the literal "tags/suggested/".
        String path = StringFormatter.format("tags/suggested/");
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.method = HttpMethod.GET;
        builder.url = path;
        ApiRequest request = builder.parser(HashtagCollectionResponse.class).build();
        // The follow-up request reports to SuggestedHashtagsPageCallback, not to this class, so it
        // cannot re-enter these methods.
        request.callback = new SuggestedHashtagsPageCallback(hashtagMenuBuilder, suggestedHashtagsState);
        CommentLoaderManager.load(hashtagMenuBuilder.context, hashtagMenuBuilder.loaderManager, request);
        // Set after the rebuild and after the request is queued; a zero-capacity empty list
        // replaces anything left from earlier.
        suggestedHashtagsOwner.fragment.adapter.setResults(new ArrayList<>(0));
        Context context = suggestedHashtagsOwner.fragment.getContext();
        ToastHelper.show(context, context.getString(R.string.fetch_following_hashtags_error));
        PerfTracer.endCallback(this, 1132585, startTrace);
    }

    @Override
    public final void onSuccess(Object response) {
        int startTrace = PerfTracer.beginCallback(this, -2061316521);
        HashtagCollection hashtagCollection = (HashtagCollection) response;
        // The inner trace is nested in the outer one and closed first, below.
        int innerTrace = PerfTracer.beginCallback(this, -268074344);
        SuggestedHashtagsOwner suggestedHashtagsOwner = this.owner;
        SuggestedHashtagsFragment suggestedHashtagsFragment = suggestedHashtagsOwner.fragment;
        HashtagSearchAdapter hashtagSearchAdapter = suggestedHashtagsFragment.adapter;
        hashtagSearchAdapter.results.clear();
        hashtagSearchAdapter.loaded = false;
        HashtagSearchAdapter.rebuild(hashtagSearchAdapter);
        HashtagMenuBuilder hashtagMenuBuilder = suggestedHashtagsFragment.menuBuilder;
        UserSession userSession = suggestedHashtagsFragment.userSession;
        SuggestedHashtagsState suggestedHashtagsState = suggestedHashtagsFragment.state;
        String path = StringFormatter.format("tags/suggested/");
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.method = HttpMethod.GET;
        builder.url = path;
        ApiRequest request = builder.parser(HashtagCollectionResponse.class).build();
        request.callback = new SuggestedHashtagsPageCallback(hashtagMenuBuilder, suggestedHashtagsState);
        CommentLoaderManager.load(hashtagMenuBuilder.context, hashtagMenuBuilder.loaderManager, request);
        // The list is passed exactly as returned, including null; the check below treats null and
        // empty alike.
        suggestedHashtagsOwner.fragment.adapter.setResults(hashtagCollection.hashtags);
        // getListViewSafe is checked for null because the view may be gone when the response
        // arrives, e.g. after the fragment's view was destroyed.
        if ((hashtagCollection.hashtags == null || hashtagCollection.hashtags.isEmpty()) && suggestedHashtagsOwner.fragment.getListViewSafe() != null) {
            suggestedHashtagsOwner.fragment.getListViewSafe().removeHeaderView(suggestedHashtagsOwner.fragment.emptyHeader);
        }
        PerfTracer.endCallback(this, 954728666, innerTrace);
        PerfTracer.endCallback(this, 144177516, startTrace);
    }
}
