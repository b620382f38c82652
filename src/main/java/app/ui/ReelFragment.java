/*
 * Fetches and shows the live reels grid. onCreate reads the user session from the arguments and
 * builds the adapter, then onViewCreated attaches that adapter and starts fetch with refreshing
 * set to true. fetch sends a GET to live/top_live/, parsed as ReelStatusResponse. Its callback
 * keeps the fragment's loading flag in step, setting it true on start and false on success or
 * failure, before passing each event on to a LiveFeedListener. updateLoadingState copies that flag
 * onto the list view.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// The live reels screen: the live broadcasts and replays of the moment in a grid, loaded from the backend when it opens.
public final class ReelFragment extends ListViewFragment {
    public UserSession userSession;
    public ReelAdapter adapter;
    private boolean loading;

    /**
     * Does nothing when getListViewSafe returns null or a list that is not a RefreshableListView,
     * since instanceof is false for both.
     */
    public static void updateLoadingState(ReelFragment fragment) {
        if (fragment.getListViewSafe() instanceof RefreshableListView) {
            ((RefreshableListView) fragment.getListViewSafe()).setIsLoading(fragment.loading);
        }
    }

    public static void fetch(final ReelFragment fragment, boolean refreshing) {
        final LiveFeedListener listener = new LiveFeedListener(fragment, refreshing);
        ApiRequestBuilder builder = new ApiRequestBuilder(fragment.userSession);
        builder.method = HttpMethod.GET;
        builder.path = "live/top_live/";
        ApiRequest request = builder.setResponseType(ReelStatusResponse.class).build();
        request.callback = new RequestCallback<Object>() {
            @Override
            public void onStart() {
                // The flag is set before the listener is told, so a listener that reads it, for
                // instance through updateLoadingState, already sees true.
                fragment.loading = true;
                listener.onStart();
            }

            @Override
            public void onSuccess(Object result) {
                fragment.loading = false;
                listener.onSuccess((ApiResponse) result);
            }

            @Override
            public void onFail(ApiError error) {
                fragment.loading = false;
                listener.onError(error);
            }

            // onFinish leaves the flag as it is, because onSuccess and onFail have already cleared
            // it.
            @Override
            public void onFinish() {
                listener.onComplete();
            }
        };
        // The request is handed to the fragment's scheduler instead of being run here.
        fragment.schedule(request);
    }

    @Override
    public final String getModuleName() {
        return "live_reels";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.parse(this.mArguments);
        this.adapter = new ReelAdapter(getContext(), this.userSession, this);
        // While the grid shows, its lives' status is polled: an ended one says so, a new cover comes in.
        registerLifecycleListener(new LiveReelController(this, this.adapter, this.userSession));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setAdapter(this.adapter);
        // Every time the view is created, a fresh fetch starts with refreshing true.
        fetch(this, true);
    }
}
