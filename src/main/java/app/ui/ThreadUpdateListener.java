/*
 * Resets the thread screen's action bar to its default when a thread-updated event names the
 * fragment's thread id, and only while the fragment has an action bar builder.
 */
package app.ui;

public final class ThreadUpdateListener implements EventListener {
    public final DirectThreadFragment fragment;

    public ThreadUpdateListener(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Event event) {
        ThreadUpdatedEvent tue = (ThreadUpdatedEvent) event;
        if (ChannelComparator.isSame(this.fragment.threadId, tue.threadKey.threadId) && this.fragment.actionBarBuilder != null) {
            ActionBarHelper.resetToDefault(DirectThreadFragment.getActionBarBuilder(this.fragment));
        }
    }
}
