/*
 * Fragment that lists music genres inside the music overlay. onCreate builds the session from its
 * arguments, along with a browse state, a loading controller and a results list controller, which
 * it registers for lifecycle and visibility events, and then marks loading as on. The request
 * callbacks feed that results controller: a start refreshes its adapter, a success pushes the
 * genre items with the clear-cache flag, and a failure shows an error. The finish callback turns
 * the loading flag off. createRequest builds a POST to music/genres/ parsed as MoodResponse, under
 * a cache policy keyed on the same path.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.creation.capture.quickcapture.music.MusicOverlayResultsListController;

import info.greensoft.igplus.R;

public final class MusicOverlayGenresFragment extends BaseFragment implements MusicResultsSource, PagedContent, PrefetchHelper {
    private UserSession userSession;
    private MusicOverlayResultsListController resultsController;
    private MusicBrowseState musicFetcher;
    private LoadingController musicListener;

    @Override
    public final boolean isAtTop() {
        return this.resultsController.isAtTop();
    }

    @Override
    public final boolean isAtEnd() {
        return this.resultsController.isAtEnd();
    }

    @Override
    public final void onRequestFailed(ApiError error) {
        this.resultsController.showError();
    }

    @Override
    public final Object getExtraData() {
        return null;
    }

    @Override
    public final void onRequestFinished() {
        // Turns loading off only while it is on.
        if (this.musicListener.isLoading()) {
            this.musicListener.setLoading(false);
        }
    }

    @Override
    public final void onRequestStarted() {
        this.resultsController.refreshAdapter();
    }

    @Override
    public final void onRequestSucceeded(MoodSelection musicSelection, boolean clearCache, Object obj) {
        this.resultsController.updateResults(musicSelection.items, clearCache);
    }

    @Override
    public final boolean hasResults() {
        return this.resultsController.hasResults();
    }

    @Override
    public final ApiRequest createRequest(String query) {
        UserSession userSession = this.userSession;
        ApiRequestBuilder apiRequest = new ApiRequestBuilder(userSession);
        apiRequest.method = HttpMethod.POST;
        apiRequest.path = "music/genres/";
        ApiRequestBuilder apiRequest2 = apiRequest.setResponseType(MoodResponse.class);
        // The cache policy uses the same path as the request and a value of 1000L.
        RequestHelper.applyCachePolicy(apiRequest2, "music/genres/", 1000L, null);
        return apiRequest2.build();
    }

    @Override
    public final String getModuleName() {
        return "music_overlay_genres_results";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The token from markStart goes to markEnd, so the two calls bracket onCreate.
        int token = PerfTracer.markStart(this, 442250368);
        super.onCreate(savedInstanceState);
        Bundle arguments = this.mArguments;
        this.userSession = SessionFactory.fromBundle(arguments);
        // Reads the serializable "camera_upload_step" argument and hands it to the results
        // controller.
        SearchModel uploadStep = (SearchModel) arguments.getSerializable("camera_upload_step");
        Context context = getContext();
        UserSession session = this.userSession;
        this.musicFetcher = new MusicBrowseState(context, session);
        this.musicListener = new LoadingController(this, session, this);
        this.resultsController = new MusicOverlayResultsListController(this, this.userSession, new SearchActions("genres", null), uploadStep, this.musicFetcher, this, this.musicListener, true);
        registerLifecycleListener(this.resultsController);
        addFragmentVisibilityListener(this.resultsController);
        // Loading stays on until onRequestFinished clears it.
        this.musicListener.setLoading(true);
        PerfTracer.markEnd(this, -1697734305, token);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        int token = PerfTracer.markStart(this, -1916804633);
        // The layout is inflated without attaching to the container; the caller adds it.
        View inflate = layoutInflater.inflate(R.layout.fragment_music_overlay_results, viewGroup, false);
        PerfTracer.markEnd(this, -986447792, token);
        return inflate;
    }

    @Override
    public final boolean isPagingEnabled() {
        return true;
    }
}
