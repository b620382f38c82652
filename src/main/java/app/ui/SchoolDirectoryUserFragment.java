/*
 * Reads the session and tab from the arguments, resets that tab's user list in the session's
 * shared store, and requests the first page at once. After that, scrolling asks for more while a
 * cursor is held. Results go to SchoolDirectoryUserLoadCallback. The loading flag and cursor
 * checked here live in pageState.
 */
package app.ui;

import android.os.Bundle;
import android.widget.AbsListView;

import java.util.ArrayList;

/** A page of the school directory: the members of one tab, a page at a time (school/directory/user/) as the list nears its end. */
public final class SchoolDirectoryUserFragment extends ListViewFragment implements AbsListView.OnScrollListener {
    public static final String ARGUMENT_TAB = "SchoolDirectoryUserFragment.ARGUMENT_TAB";

    public UserSession session;
    public String query;
    public SchoolDataStore dataStore;
    public final ImportPageState pageState = new ImportPageState();
    public SchoolSearchAdapter searchAdapter;

    @Override
    public String getModuleName() {
        return "school";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(this.mArguments);
        this.query = this.mArguments.getString(ARGUMENT_TAB);
        this.dataStore = SchoolDataStore.forSession(this.session);
        // Putting a new list here replaces any list left for this tab by an earlier visit, so each
        // open starts empty.
        this.dataStore.userLists.put(this.query, new ArrayList());
        this.searchAdapter = new SchoolSearchAdapter(getContext(), this.session, this.pageState, true, new ReportHost(this, this.session));
        setListAdapter(this.searchAdapter);
        loadPage();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOnScrollListener(this);
    }

    private void loadPage() {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session).path("school/directory/user/").addParam("tab", this.query)
                .responseType(SchoolDirectoryResponse.class);
        // No cursor means the first page; otherwise the saved cursor continues from where the last
        // page ended.
        if (this.pageState.cursor != null) {
            builder.addParam("cursor", this.pageState.cursor);
        }
        ApiRequest request = builder.build();
        request.callback = new SchoolDirectoryUserLoadCallback(this);
        schedule(request);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // Loads once the last visible row is within three rows of the end. For example, with 20
        // rows, showing rows 10 to 16 gives 17 >= 17 and triggers a load. A load already in
        // flight, or a null cursor, blocks it.
        if (!this.pageState.loading && this.pageState.cursor != null && firstVisible + visibleCount >= totalCount - 3) {
            loadPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
