package app.ui;

/** The inbox header as one refresh found it: the number of pending message requests, the filter's title, whether a filter is on. */
public final class RequestCountsSnapshot extends InboxHeader {
    public RequestCountsSnapshot(int unseenCount, String title, boolean filtered) {
        super(unseenCount, title, filtered);
    }
}
