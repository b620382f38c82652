package app.ui;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A sectioned feed's items and the header the backend put above them; its rows are drawn by the screen's adapter. */
public abstract class FeedSectionState extends BaseAdapter {
    public final Sections sections = new Sections();
    public FeedResponse.FeedHeader feedHeader;

    /** The feed's items, emptied by a refresh. */
    public static final class Sections extends ArrayList {
        public void reset() {
            clear();
        }
    }

    public static void refresh(FeedSectionState state) {
        state.notifyDataSetChanged();
    }

    public void applyFeedHeader(FeedResponse.FeedHeader header) {
        this.feedHeader = header;
    }

    public void addItems(List items) {
        this.sections.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.sections.size();
    }

    @Override
    public Object getItem(int position) {
        return this.sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
