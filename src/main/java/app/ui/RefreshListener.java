package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// Refreshes its host screen when its list is pulled down or its data changes.
public class RefreshListener implements RefreshableListView.OnRefreshListener {
    public final Object host;

    public RefreshListener(Object host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        if (this.host instanceof RefreshableListView.OnRefreshListener) {
            ((RefreshableListView.OnRefreshListener) this.host).onRefresh();
        }
    }
}
