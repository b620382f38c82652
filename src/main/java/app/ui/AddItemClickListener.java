/*
 * Turns a tap on the add tile into openStoryCamera on the fragment that owns the dashboard
 * adapter.
 */
package app.ui;

import android.view.View;

// The dashboard strip's add tile opens the story camera.
public final class AddItemClickListener implements View.OnClickListener {
    private final ReelDashboardAdapter adapter;
    private final int position;

    public AddItemClickListener(ReelDashboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The fragment is read through the adapter at tap time.
        this.adapter.fragment.openStoryCamera();
    }
}
