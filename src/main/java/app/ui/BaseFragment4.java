package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// A settings screen: a list of rows given by setItems.
public abstract class BaseFragment4 extends BaseFragment2 {
    private final ItemsAdapter adapter = new ItemsAdapter();

    public void setItems(List items) {
        this.adapter.items = new ArrayList<Object>(items);
        if (getListAdapter() != this.adapter) {
            setListAdapter(this.adapter);
        }
        this.adapter.notifyDataSetChanged();
    }

    private static final class ItemsAdapter extends BaseAdapter {
        List<Object> items = new ArrayList<>();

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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = this.items.get(position);
            if (item instanceof View) {
                return (View) item;
            }
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setText(String.valueOf(item));
            return row;
        }
    }
}
