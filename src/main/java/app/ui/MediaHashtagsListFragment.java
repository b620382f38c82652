/*
 * Lists the hashtags of one media item. onCreate reads the user session and the required media id
 * from the arguments and resets the adapter. It then starts a GET of media/<id>/tags/, whose
 * MediaHashtagsCallback updates the adapter through sessionListener. The view is created after
 * onCreate, so onViewCreated attaches the adapter and shows progress only while the adapter is not
 * loaded. It also installs a scroll handler, which onDestroyView drops.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class MediaHashtagsListFragment extends BaseFragment implements ComposerSettings, AnalyticsModule, ActionBarConfigurator {
    public HashtagListAdapter adapter;
    /**
     * Passed to the adapter as its header listener when the adapter is created in onCreate.
     */
    private final HashtagHeaderListener emptyHeader = new HashtagHeaderListener(this);
    public String mediaId;
    public HashtagMenuBuilder requestManager;
    private HashtagScrollHandler scrollListener;
    /**
     * The owner handed to MediaHashtagsCallback; it reaches back into this fragment's adapter and
     * progress bar.
     */
    public final MediaHashtagsOwner sessionListener = new MediaHashtagsOwner(this);
    public final HashtagRowListener rowListener = new MediaHashtagRowListener(this);
    public UserSession userSession;

    /**
     * Does nothing when the fragment has no view, e.g. when the response arrives after
     * onDestroyView; onViewCreated later sets the bar from adapter.loaded instead.
     */
    public static void setProgressVisible(MediaHashtagsListFragment mediaHashtagsListFragment, boolean visible) {
        if (mediaHashtagsListFragment.mView != null) {
            ListProgressBar.setProgressVisible(visible, mediaHashtagsListFragment.mView);
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitle(getContext().getString(R.string.hashtags));
        actionBarBuilder.setBackButtonVisible(true);
    }

    @Override
    public final String getModuleName() {
        return "media_hashtags_list";
    }

    @Override
    public final boolean isOrganicEligible() {
        return false;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int startTrace = PerfTracer.beginLifecycle(this, 1103496742);
        super.onCreate(bundle);
        this.userSession = ArgumentsParser.getUserSession(this.mArguments);
        // checkArgument fails fast when the key is absent; checkNotNull on the next line also
        // rejects a key present with a null value.
        Checks.checkArgument(this.mArguments.containsKey("MediaHashtagsListFragment.MEDIA_ID"));
        this.mediaId = Checks.checkNotNull(this.mArguments.getString("MediaHashtagsListFragment.MEDIA_ID"));
        this.adapter = new HashtagListAdapter(getContext(), this.emptyHeader);
        this.requestManager = new HashtagMenuBuilder(getContext(), getLoaderManager(), this);
        HashtagListAdapter hashtagListAdapter = this.adapter;
        // Cleared and marked not loaded before the request, so a view created before the response
        // shows progress.
        hashtagListAdapter.hashtags.clear();
        hashtagListAdapter.loaded = false;
        HashtagListAdapter.refresh(hashtagListAdapter);
        HashtagMenuBuilder hashtagMenuBuilder = this.requestManager;
        UserSession userSession2 = this.userSession;
        // Example: media id "123_4" gives the path "media/123_4/tags/".
        String path = StringFormatter.format("media/%s/tags/", this.mediaId);
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession2);
        builder.method = HttpMethod.GET;
        builder.url = path;
        ApiRequest request = builder.parser(HashtagCollectionResponse.class).build();
        request.callback = new MediaHashtagsCallback(hashtagMenuBuilder, this.sessionListener);
        // Loaded through the fragment's loader manager, so the request's delivery follows this
        // fragment's loaders.
        CommentLoaderManager.load(hashtagMenuBuilder.context, hashtagMenuBuilder.loaderManager, request);
        PerfTracer.endLifecycle(this, -2075625072, startTrace);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int startTrace = PerfTracer.beginLifecycle(this, -1771467802);
        View inflate = layoutInflater.inflate(R.layout.layout_listview_with_progress, viewGroup, false);
        PerfTracer.endLifecycle(this, -1101865616, startTrace);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        int startTrace = PerfTracer.beginLifecycle(this, -744689006);
        super.onDestroyView();
        // Dropped because it holds the destroyed view's list view; onViewCreated builds a new one.
        this.scrollListener = null;
        PerfTracer.endLifecycle(this, 1128623001, startTrace);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setListAdapter(this.adapter);
        // The request may already have finished before the view exists, so progress follows the
        // adapter's loaded flag rather than always showing.
        setProgressVisible(this, !this.adapter.loaded);
        this.scrollListener = new HashtagScrollHandler(this, getListView(), this.mediaId);
        getListView().setOnScrollListener(this.scrollListener);
    }
}
