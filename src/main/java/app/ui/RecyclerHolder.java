package app.ui;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Finds a screen's list by its view id once the screen has a view, and keeps it until the view goes.
public final class RecyclerHolder {
    private final Fragment fragment;
    private final int viewId;
    private RecyclerView recyclerView;

    public RecyclerHolder(Fragment fragment, int viewId) {
        this.fragment = fragment;
        this.viewId = viewId;
    }

    public RecyclerView get() {
        View root = this.fragment.getView();
        if (root == null) {
            this.recyclerView = null;
        } else if (this.recyclerView == null || this.recyclerView.getRootView() != root.getRootView()) {
            this.recyclerView = (RecyclerView) root.findViewById(this.viewId);
        }
        return this.recyclerView;
    }
}
