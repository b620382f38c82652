package app.ui;

import android.widget.AbsListView;

// How the topic cluster header slides with a page's list: as the action bar shadow scroller decides, for the header's lists.
public final class ScrollCallbackImpl implements ScrollCallback {
    public final TopicClusterHeaderController header;
    private final ActionBarShadowScroller shadowScroller;

    public ScrollCallbackImpl(TopicClusterHeaderController header, ActionBarShadowScroller shadowScroller) {
        this.header = header;
        this.shadowScroller = shadowScroller;
    }

    @Override
    public float adjustOffset(AbsListView list, float delta) {
        return this.shadowScroller.adjustOffset(list, delta);
    }

    @Override
    public boolean canScrollDown(AbsListView list) {
        return this.shadowScroller.canScrollDown(list);
    }

    @Override
    public boolean isAtTop(AbsListView list) {
        return this.shadowScroller.isAtTop(list);
    }

    @Override
    public void onSlideOffset(float offset) {
        this.shadowScroller.onSlideOffset(offset);
    }
}
