package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

/** A pull on the inbox's list loads its threads again. */
public final class InboxPullToRefreshListener implements RefreshableListView.OnRefreshListener {
    public final DirectInboxController controller;

    public InboxPullToRefreshListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh() {
        DirectInboxController.refreshInbox(this.controller, true);
    }
}
