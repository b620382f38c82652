/*
 * Tracks one directory page request for SchoolDirectoryUserFragment and writes the outcome into
 * the fragment's shared page state and data store. onStart sets the loading flag and onFinish
 * clears it, while onFail flags an error and shows a toast. On success, the response's per-key
 * users and paging infos are merged into the data store. The search adapter is then refilled from
 * the list for the fragment's current query, and the cursor is set from that query's paging info.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SchoolDirectoryUserLoadCallback extends RequestCallback {
    public final SchoolDirectoryUserFragment fragment;

    public SchoolDirectoryUserLoadCallback(SchoolDirectoryUserFragment schoolDirectoryUserFragment) {

        this.fragment = schoolDirectoryUserFragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int startRequestTracing = TraceProvider.startRequestTracing(this, 236601689);
        super.onFail(apiError);
        this.fragment.pageState.hasError = true;
        SchoolDirectoryUserFragment schoolDirectoryUserFragment = this.fragment;
        String string = schoolDirectoryUserFragment.getString(R.string.request_error);
        String errorMessage;
        // The response's own error message is preferred; with no response, or an empty message,
        // the generic request-error string is used. Because of short-circuit evaluation, the
        // assignment inside the condition runs only when a response exists.
        if (!apiError.hasResponse() || TextUtils.isEmpty(errorMessage = ((SchoolDirectoryResponse) apiError.response).getErrorMessage())) {
            errorMessage = string;
        }
        Toast.makeText(this.fragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        TraceProvider.stopRequestTracing(this, 2000566987, startRequestTracing);
    }

    @Override
    public final void onFinish() {
        int startRequestTracing = TraceProvider.startRequestTracing(this, -425895876);
        super.onFinish();
        this.fragment.pageState.loading = false;
        TraceProvider.stopRequestTracing(this, -1656728019, startRequestTracing);
    }

    @Override
    public final void onStart() {
        int startRequestTracing = TraceProvider.startRequestTracing(this, 895713204);
        super.onStart();
        this.fragment.pageState.loading = true;
        TraceProvider.stopRequestTracing(this, 2092586999, startRequestTracing);
    }

    @Override
    public final void onSuccess(Object response) {
        int startRequestTracing = TraceProvider.startRequestTracing(this, 1453761396);
        SchoolDirectoryResponse schoolDirectoryResponse = (SchoolDirectoryResponse) response;
        int startRequestTracing2 = TraceProvider.startRequestTracing(this, -400814203);
        super.onSuccess(schoolDirectoryResponse);
        SchoolDataStore schoolDataStore = this.fragment.dataStore;
        // Keys come from the response's paging infos. Each key must already have a list in
        // userLists and an entry in the response's users. New users are appended, so pages
        // accumulate, and the key's paging info is replaced.
        for (Map.Entry entry : (Set<Map.Entry>) schoolDirectoryResponse.pagingInfos.entrySet()) {
            String key = (String) entry.getKey();
            ((List) schoolDataStore.userLists.get(key)).addAll((Collection) schoolDirectoryResponse.users.get(key));
            schoolDataStore.pagingInfos.put(key, entry.getValue());
        }
        SchoolSearchAdapter schoolSearchAdapter = this.fragment.searchAdapter;
        SchoolDataStore schoolDataStore2 = this.fragment.dataStore;
        // The adapter is given the current query's full accumulated list, not just this page's
        // users. The query must have a list in the data store at this point.
        schoolSearchAdapter.setItems(Lists.copyOf((Collection) schoolDataStore2.userLists.get(this.fragment.query)));
        SchoolDataStore schoolDataStore3 = this.fragment.dataStore;
        PagingInfo pagingInfo = (PagingInfo) schoolDataStore3.pagingInfos.get(this.fragment.query);
        // A last page stores a null cursor even if its paging info also carries one; otherwise
        // that page's cursor is stored. The query's paging info must be present.
        this.fragment.pageState.cursor = pagingInfo.isLast ? null : pagingInfo.cursor;
        TraceProvider.stopRequestTracing(this, -147785566, startRequestTracing2);
        TraceProvider.stopRequestTracing(this, -1632614760, startRequestTracing);
    }
}
