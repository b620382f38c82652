/*
 * Shows the tracks for one music mood, fetching them page by page and handing them to a shared
 * results list controller. onCreate reads the session, the mood and the capture step from the
 * fragment arguments, builds the browse state, the loading controller and the results controller,
 * and turns the spinner on. Later callbacks all forward to that controller, so they need onCreate
 * to have run first. buildMoodRequest is called with a cursor for each page of this mood, and a
 * back press pops this fragment off its manager's stack.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.creation.capture.quickcapture.music.MusicOverlayResultsListController;
import com.dalnera.reels.music.model.MusicSearchMood;

import info.greensoft.igplus.R;

public final class MoodDetailResultsFragment extends BaseFragment implements BackPressable, MusicResultsSource, PagedContent, PrefetchHelper {
    /**
     * Argument key under which the caller stores the MusicSearchMood parcelable; the mood's id
     * shapes both the request path and the search actions.
     */
    public static String MOOD_ARG_KEY = "MusicOverlayMoodDetailResultsFragment.mood";
    private MusicBrowseState dataSource;
    private LoadingController loadingController;
    private MusicSearchMood mood;
    private MusicOverlayResultsListController resultsController;
    private UserSession userSession;

    /**
     * Both paging answers come straight from the results controller: canLoadMore returns its
     * isAtTop and hasMoreResults returns its isAtEnd.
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
     * The error itself is not inspected; any error only makes the controller show its error state.
     */
    @Override
    public final void onItemSelected(ApiError error) {
        resultsController.showError();
    }

    /**
     * The check means setLoading(false) is called only while the spinner is still on.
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

    @Override
    public final void onMoodChanged(MoodSelection selection, boolean animate, Object tag) {
        // Only the selection's items and the animate flag reach the controller; the tag is
        // ignored.
        resultsController.updateResults(selection.items, animate);
    }

    @Override
    public final boolean hasResults() {
        return resultsController.hasResults();
    }

    @Override
    public final ApiRequest buildMoodRequest(String afterCursor) {
        UserSession session = userSession;
        String moodUrl = "music/moods/" + mood.id + "/";
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.path = moodUrl;
        ApiRequestBuilder request = builder.responseClass(MoodResponse.class);
        RequestHelper.addCursor(request, afterCursor);
        RequestHelper.configureRequest(request, moodUrl, 1000L, afterCursor);
        return request.build();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // logEnd below takes the id returned here, so the two trace calls bracket the whole
        // method.
        int profilerId = PerfTracer.logStart(this, 2026062428);
        super.onCreate(savedInstanceState);
        Bundle args = this.mArguments;
        userSession = SessionFactory.getSession(args);
        // The caller must store a mood under MOOD_ARG_KEY, because mood.id is read a few lines
        // below and a missing mood fails inside onCreate.
        mood = (MusicSearchMood) args.getParcelable(MOOD_ARG_KEY);
        SearchModel searchModel = (SearchModel) args.getSerializable("camera_upload_step");
        dataSource = new MusicBrowseState(getContext(), userSession);
        loadingController = new LoadingController(this, userSession, this);
        // The controller gets this fragment twice, as owner and as results source, along with the
        // shared browse state and loading controller; the final argument is false here and true in
        // MoodResultsFragment.
        MusicOverlayResultsListController controller = new MusicOverlayResultsListController(this, userSession,
                new SearchActions("moods", mood.id), searchModel, dataSource, this, loadingController, false);
        resultsController = controller;
        // The controller follows this fragment's lifecycle; unlike MoodResultsFragment, it is not
        // added as a visibility listener.
        registerLifecycleListener(controller);
        // The spinner stays on until stopLoadingIndicator turns it off.
        loadingController.setLoading(true);
        PerfTracer.logEnd(this, 1658685256, profilerId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int profilerId = PerfTracer.logStart(this, -358046875);
        View inflatedView = inflater.inflate(R.layout.fragment_music_overlay_results_detail, container, false);
        PerfTracer.logEnd(this, 646851298, profilerId);
        return inflatedView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headerContainer = view.findViewById(R.id.header_container);
        // The header shows the mood and gets a click listener tied to this fragment.
        HeaderBinder.bindHeader(headerContainer, mood,
                new HeaderClickListener(this));
    }

    @Override
    public final String getModuleName() {
        return "music_overlay_mood_detail_results_fragment";
    }

    @Override
    public final boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public final Object getAuxiliaryItem() {
        return null;
    }

    @Override
    public final boolean onBackPressed() {
        // The back press is always consumed after popping, so the host does no further back
        // handling.
        mFragmentManager.popBackStack();
        return true;
    }
}
