/*
 * On a filter choice, this sets the filter on the inbox adapter, creating the adapter if needed.
 * It then lets the controller react and reloads the threads for the new filter.
 */
package app.ui;

/** Reloads the inbox's list for the filter just selected. */
public final class FilterChangeListener {
    public final DirectInboxController controller;

    public FilterChangeListener(DirectInboxController controller) {
        this.controller = controller;
    }

    public void onFilterChanged(ThreadFilterType filter) {
        DirectInboxController.getOrCreateAdapter(this.controller).setFilter(this.controller.fragment.getContext(), filter);
        DirectInboxController.onFilterChanged(this.controller);
        DirectInboxController.reloadThreads(this.controller);
    }
}
