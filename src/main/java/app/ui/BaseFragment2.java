package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

// A screen built around one list (id android.R.id.list) whose adapter may be set before the view exists.
public abstract class BaseFragment2 extends BaseFragment {
    private ListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = getListViewSafe();
        if (listView != null && this.listAdapter != null) {
            listView.setAdapter(this.listAdapter);
        }
    }

    public ListView getListView() {
        ListView listView = getListViewSafe();
        if (listView == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        return listView;
    }

    public void setListAdapter(ListAdapter adapter) {
        this.listAdapter = adapter;
        ListView listView = getListViewSafe();
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public ListAdapter getListAdapter() {
        return this.listAdapter;
    }

    public Activity getRootActivity() {
        Activity activity = getActivity();
        while (activity != null && activity.getParent() != null) {
            activity = activity.getParent();
        }
        return activity;
    }
}
