/*
 * Lists the music moods available for browsing, fetched from music/moods/ and shown through the
 * shared results list controller. onCreate builds the session, the browse state, the loading
 * controller and the results controller from the fragment arguments, then turns the spinner on.
 * The paging, error and refresh callbacks forward to that controller. Unlike
 * MoodDetailResultsFragment, it reads no mood argument, has no back handling, and also registers
 * the controller for visibility changes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.creation.capture.quickcapture.music.MusicOverlayResultsListController;

import info.greensoft.igplus.R;

public final class MoodResultsFragment extends BaseFragment implements MusicResultsSource, PagedContent, PrefetchHelper {
    private MusicBrowseState dataSource;
    private LoadingController loadingController;
    private MusicOverlayResultsListController resultsController;
    private UserSession userSession;

    /**
     * Paging answers come straight from the controller: canLoadMore returns isAtTop and
     * hasMoreResults returns isAtEnd.
     */
    @Override
    public final boolean canLoadMore() {
        return resultsController.isAtTop();
    }

    @Override
    public final boolean hasMoreResults() {
        return resultsController.isAtEnd();
    }

    /**
     * The error is not inspected; the controller only shows its error state.
     */
    @Override
    public final void onItemSelected(ApiError error) {
        resultsController.showError();
    }

    /**
     * setLoading(false) is called only while the spinner is still on.
     */
    @Override
    public final void stopLoadingIndicator() {
        if (loadingController.isLoading()) {
            loadingController.setLoading(false);
        }
    }

    @Override
    public final void reloadResults() {
        resultsController.refreshAdapter();
    }

    /**
     * Only the items and the animate flag are passed on; the tag is ignored.
     */
    @Override
    public final void onMoodChanged(MoodSelection selection, boolean animate, Object tag) {
        resultsController.updateResults(selection.items, animate);
    }

    @Override
    public final boolean hasResults() {
        return resultsController.hasResults();
    }

    @Override
    public final ApiRequest buildMoodRequest(String afterCursor) {
        UserSession session = userSession;
        String moodUrl = "music/moods/";
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.path = moodUrl;
        ApiRequestBuilder request = builder.responseClass(MoodResponse.class);
        RequestHelper.configureRequest(request, moodUrl, 1000L, null);
        return request.build();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int profilerId = PerfTracer.logStart(this, -1270563499);
        super.onCreate(savedInstanceState);
        Bundle args = this.mArguments;
        userSession = SessionFactory.getSession(args);
        // Read under the same "camera_upload_step" key that MusicSearchOverlay writes into the
        // fragment arguments it builds.
        SearchModel searchModel = (SearchModel) args.getSerializable("camera_upload_step");
        dataSource = new MusicBrowseState(getContext(), userSession);
        loadingController = new LoadingController(this, userSession, this);
        // SearchActions gets a null id because this list covers all moods rather than one; the
        // final true differs from the detail fragment's false.
        resultsController = new MusicOverlayResultsListController(this, userSession,
                new SearchActions("moods", null), searchModel, dataSource, this, loadingController, true);
        registerLifecycleListener(resultsController);
        // Besides lifecycle events, the controller is told when this fragment's visibility
        // changes.
        addFragmentVisibilityListener(resultsController);
        // The spinner stays on until stopLoadingIndicator turns it off.
        loadingController.setLoading(true);
        PerfTracer.logEnd(this, -445259383, profilerId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int profilerId = PerfTracer.logStart(this, 1996922004);
        View inflatedView = inflater.inflate(R.layout.fragment_music_overlay_results, container, false);
        PerfTracer.logEnd(this, 1713653527, profilerId);
        return inflatedView;
    }

    @Override
    public final String getModuleName() {
        return "music_overlay_moods_results";
    }

    @Override
    public final boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public final Object getAuxiliaryItem() {
        return null;
    }
}
