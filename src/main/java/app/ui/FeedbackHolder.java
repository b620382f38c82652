/*
 * Finds the dashboard's feedback RecyclerView in the given view and wires it to a horizontal
 * LinearLayoutManager and a new FeedbackAdapterState for the fragment. Callers reach the list's
 * contents through adapter.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnera.reels.fragment.ReelDashboardFragment;

import info.greensoft.igplus.R;

/** The story dashboard's feedback row: a sideways list of the story's items (FeedbackAdapterState). */
public final class FeedbackHolder {
    public final RecyclerView container;
    public final LinearLayoutManager layoutManager;
    public final FeedbackAdapterState adapter;

    public FeedbackHolder(View view, ReelDashboardFragment fragment) {
        this.container = (RecyclerView) view.findViewById(R.id.reel_dashboard_feedback_list);
        // false means the order is not reversed, so the first item sits at the start edge.
        this.layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.container.setLayoutManager(this.layoutManager);
        this.adapter = new FeedbackAdapterState(fragment);
        this.container.setAdapter(this.adapter);
    }
}
