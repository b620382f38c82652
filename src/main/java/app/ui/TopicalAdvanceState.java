package app.ui;

// The "swipe up for next" row at the end of a cluster's feed: its views once bound, and the layout direction.
public final class TopicalAdvanceState {
    public final boolean rtl;
    public AdvanceToNextViewHolder viewHolder;

    public TopicalAdvanceState(boolean rtl) {
        this.rtl = rtl;
    }
}
