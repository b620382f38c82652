package app.ui;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** The import page's list: its items, for the story item they are imported into. */
public abstract class ImportAdapter extends BaseAdapter {
    public final List items = new ArrayList();
    public ReelModel reelModel;
    public ReelItem reelItem;

    public static void refresh(ImportAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
