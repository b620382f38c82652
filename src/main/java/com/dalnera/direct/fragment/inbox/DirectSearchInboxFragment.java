package com.dalnera.direct.fragment.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.ui.DirectItem;
import app.ui.DirectSearchListFragment;
import app.ui.FacepileFactory;
import app.ui.ThreadCategory;
import app.ui.ThreadStore;
import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The inbox's search, opened from its search row: a query over the titles of the account's loaded
 * conversations; a tap on a match opens it.
 */
public final class DirectSearchInboxFragment extends DirectSearchListFragment {
    private final List<DirectItem> matches = new ArrayList<>();

    @Override
    public String getModuleName() {
        return "direct_inbox_search";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        // The list clears the host's tab bar by the margin the inbox passes.
        view.findViewById(R.id.direct_search_results).setPadding(0, 0, 0, this.mArguments.getInt("DirectInboxSearchFragment.DIRECT_CONTAINER_MARGIN_BOTTOM_PX"));
        return view;
    }

    /** Shows the conversations whose title holds the query, most recent first. */
    @Override
    public void search(String query) {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        this.matches.clear();
        this.adapter.clear();
        for (DirectItem thread : ThreadStore.getInstance(this.session).getThreads(false, ThreadCategory.ALL)) {
            String title = thread.getThreadTitle();
            if (title != null && title.toLowerCase(Locale.ROOT).contains(needle)) {
                this.matches.add(thread);
                this.adapter.add(title);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FacepileFactory.instance.create(getActivity(), this.session, "inbox_search", this).setThreadId(this.matches.get(position).getThreadId()).send();
    }
}
