/*
 * Subclasses supply search, which fills the adapter; the base inflates the layout, wires the list
 * and query field, and runs an empty-query search before returning the view, so the list is filled
 * before anything is typed. Each edit passes the whole current text to search, not just the
 * changed part. Row taps go to onItemClick, which subclasses implement.
 */
package app.ui;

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

import info.greensoft.igplus.R;

import java.util.ArrayList;

/** A direct screen of a query field over a list: each change of the query searches again, a tap picks a row. */
public abstract class DirectSearchListFragment extends BaseFragment implements TextWatcher, AdapterView.OnItemClickListener {
    protected ArrayAdapter<String> adapter;
    protected UserSession session;

    /** Fills the adapter with the rows that match the query. */
    public abstract void search(String query);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate runs before onCreateView, so session is set when the first search runs.
        this.session = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.direct_search_inbox, container, false);
        ListView results = view.findViewById(R.id.direct_search_results);
        this.adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        results.setAdapter(this.adapter);
        results.setOnItemClickListener(this);
        ((EditText) view.findViewById(R.id.direct_search_query)).addTextChangedListener(this);
        search("");
        return view;
    }

    /**
     * Only afterTextChanged is used; TextWatcher requires these two, and they do nothing.
     */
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
