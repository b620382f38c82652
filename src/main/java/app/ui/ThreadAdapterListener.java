package app.ui;

/** Told by the direct threads' loader that threads changed: the inbox list is built again. */
public final class ThreadAdapterListener implements Loadable {
    public final DirectInboxController controller;

    public ThreadAdapterListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void loadMore() {
        DirectInboxController.refreshListState(this.controller);
    }
}
