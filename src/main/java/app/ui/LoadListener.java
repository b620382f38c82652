package app.ui;

/** The inbox's header actions: the count (of message requests, InboxCountText) opens the requests, "all" brings back every thread. */
public final class LoadListener implements ActionListener {
    public final DirectInboxController controller;

    public LoadListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onInboxCountClicked() {
        new ModalLauncher(com.dalnera.modal.ModalActivity.class, DirectPendingInboxFragment.class.getName(), new android.os.Bundle(),
                this.controller.fragment.getActivity(), this.controller.userSession.userId).launch(this.controller.fragment.getActivity());
    }

    @Override
    public void onFilterAllClicked() {
        if (this.controller.threadFilter != null) {
            this.controller.threadFilter.select(ThreadFilterType.ALL);
        }
    }
}
