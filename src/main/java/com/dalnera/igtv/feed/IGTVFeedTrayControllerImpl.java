/*
 * Holds a tray model and a single-type row adapter whose row view is a horizontal RecyclerView.
 * The adapter records the row view it last handed out in mRecyclerView, and onDestroyView clears
 * it so the controller keeps no view from a destroyed screen.
 */
package com.dalnera.igtv.feed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import app.ui.BaseController;
import app.ui.RowAdapter;
import app.ui.RowViewHolder;

// The long-video tray shown as a row of a feed: a horizontal list of channels.
public class IGTVFeedTrayControllerImpl extends BaseController {
    public final Context context;
    public RecyclerView mRecyclerView;
    public final Object trayModel;
    private final RowAdapter rowAdapter = new TrayRowAdapter();

    public IGTVFeedTrayControllerImpl(Context context, Object trayModel) {
        this.context = context;
        this.trayModel = trayModel;
    }

    public final RowAdapter getRowAdapter() {
        return this.rowAdapter;
    }

    public final Object getTrayModel() {
        return this.trayModel;
    }

    @Override
    public void onDestroyView() {
        // After this, mRecyclerView stays null until the adapter's getView runs again.
        this.mRecyclerView = null;
    }

    // The feed row that holds the tray.
    private final class TrayRowAdapter extends RowAdapter {
        @Override
        public void buildViewTypes(RowViewHolder holder, Object item, Object state) {
            // The single view type, 0, matches getViewTypeCount returning 1.
            holder.addViewType(0);
        }

        @Override
        public View getView(int viewType, View convertView, ViewGroup parent, Object item, Object state) {
            // A recycled row is reused as it is; only a new row builds a list.
            if (convertView == null) {
                RecyclerView recyclerView = new RecyclerView(parent.getContext());
                recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // AbsListView layout params suit a child of a list row; the tray fills the row's
                // width and wraps its height.
                recyclerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                convertView = recyclerView;
            }
            IGTVFeedTrayControllerImpl.this.mRecyclerView = (RecyclerView) convertView;
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }
}
