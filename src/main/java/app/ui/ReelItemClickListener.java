package app.ui;

import android.view.View;

// A tap on a thumbnail of the dashboard's strip shows that item's page.
public final class ReelItemClickListener implements View.OnClickListener {
    private final ReelDashboardAdapter adapter;
    private final int position;

    public ReelItemClickListener(ReelDashboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragment.showPage(this.position);
    }
}
