package com.dalnera.direct.fragment.inbox;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import app.ui.BaseFragment;
import app.ui.DirectItem;
import app.ui.DirectThreadOpener;
import app.ui.FacepileFactory;
import app.ui.SessionFactory;
import app.ui.ThreadCategory;
import app.ui.ThreadStore;
import app.ui.UserSession;
import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The inbox's search, opened from its search row: a query over the titles of the account's loaded
 * conversations; a tap on a match opens it.
 */
public final class DirectSearchInboxFragment extends BaseFragment implements TextWatcher, AdapterView.OnItemClickListener {
    private final List<DirectItem> matches = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private UserSession session;

    @Override
    public String getModuleName() {
        return "direct_inbox_search";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.session = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.direct_search_inbox, container, false);
        ListView results = view.findViewById(R.id.direct_search_results);
        // The list clears the host's tab bar by the margin the inbox passes.
        results.setPadding(0, 0, 0, this.mArguments.getInt("DirectInboxSearchFragment.DIRECT_CONTAINER_MARGIN_BOTTOM_PX"));
        this.adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        results.setAdapter(this.adapter);
        results.setOnItemClickListener(this);
        EditText query = view.findViewById(R.id.direct_search_query);
        query.addTextChangedListener(this);
        search("");
        return view;
    }

    /** Shows the conversations whose title holds the query, most recent first. */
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

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        search(text.toString());
    }
}
