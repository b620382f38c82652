package app.ui;

/** The inbox's header actions: the count shows the unread threads, "all" brings back every thread. */
public final class LoadListener implements ActionListener {
    public final DirectInboxController controller;

    public LoadListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onInboxCountClicked() {
        if (this.controller.threadFilter != null) {
            this.controller.threadFilter.select(ThreadFilterType.UNREAD);
        }
    }

    @Override
    public void onFilterAllClicked() {
        if (this.controller.threadFilter != null) {
            this.controller.threadFilter.select(ThreadFilterType.ALL);
        }
    }
}
