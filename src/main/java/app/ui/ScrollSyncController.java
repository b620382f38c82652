package app.ui;

// Keeps a feed's sliding header, adapter and scroll listeners together for the rows that scroll the list themselves.
public final class ScrollSyncController {
    public final BaseFragment fragment;
    public final ListHeaderSlider slider;
    public final Object adapter;
    public final ScrollListenerGroup scrollListeners;

    public ScrollSyncController(BaseFragment fragment, ListHeaderSlider slider, Object adapter, ScrollListenerGroup scrollListeners) {
        this.fragment = fragment;
        this.slider = slider;
        this.adapter = adapter;
        this.scrollListeners = scrollListeners;
    }
}
