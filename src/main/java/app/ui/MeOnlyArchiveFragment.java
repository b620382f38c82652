/*
 * onCreate builds the section, installs it as the list adapter and asks for the first page. Each
 * later loadNextPage fetches the following page using the max_id cursor from the last response.
 * The loading, failed and more fields back isLoading, hasError and hasMoreItems, and both request
 * callbacks refresh the section with updateModels.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

// The posts archive: the viewer's posts hidden from the profile ("only me"), in MeOnlyArchiveSection's grid, paged from
// feed/only_me_feed/; the story archive's posts button opens it.
public final class MeOnlyArchiveFragment extends BaseFragment implements FeedHost, AnalyticsModule, ActionBarConfigurator {
    public MeOnlyArchiveSection archive;
    private UserSession session;
    /**
     * Cursor from the last successful page. It is null before the first page, so the first request
     * carries no max_id.
     */
    private String nextMaxId;
    /**
     * True only while the backend reports more items and also gives a cursor.
     */
    private boolean more;
    private boolean failed;
    /**
     * Set before the request runs and cleared in both callbacks. While it is true, loadNextPage
     * returns at once, so two page requests never overlap.
     */
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(this.mArguments);
        this.archive = new MeOnlyArchiveSection(getContext(), getActivity(), ProfileTabState.MAIN, this, this.session, GridColumns.DEFAULT, this);
        setListAdapter(this.archive);
        // The first page is requested here, once each time the fragment is created.
        loadNextPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refreshablelistview_with_empty_state, container, false);
    }

    // The next page of archived posts; the footer's retry and the error state's tap ask for it again.
    @Override
    public void loadNextPage() {
        if (this.loading) {
            return;
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session);
        builder.method = HttpMethod.GET;
        builder.url = "feed/only_me_feed/";
        if (this.nextMaxId != null) {
            builder.addParam("max_id", this.nextMaxId);
        }
        ApiRequest request = builder.responseType(FeedResponse.class).build();
        this.loading = true;
        request.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                loading = false;
                failed = false;
                // A missing cursor ends paging even when the backend says more is available;
                // more_available true with no next_max_id sets more to false.
                nextMaxId = response.getNextMaxId();
                more = response.isMoreAvailable() && nextMaxId != null;
                // Items are appended, so each page extends the grid after the posts already shown.
                archive.gridSection.media.addAll(response.items);
                archive.updateModels();
            }

            @Override
            public void onFail(ApiError error) {
                loading = false;
                // The cursor is left as it was, so the next call asks for the same page again.
                failed = true;
                archive.updateModels();
            }
        };
        RequestExecutor.execute(request);
    }

    @Override
    public boolean hasMoreItems() {
        // False before the first response arrives, since the field starts false.
        return this.more;
    }

    @Override
    public boolean hasError() {
        return this.failed;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public String getModuleName() {
        return "me_only_archive";
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setBackButtonVisible(true);
        actionBarHelper.setTitleRes(R.string.archive_posts_title);
    }
}
