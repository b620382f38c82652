/*
 * Keeps the full viewer list and a filtered copy, and every adapter position indexes into the
 * filtered copy. setItems and filter both rebuild that copy and then refresh the list.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// The viewers sheet's list: every viewer, and those whose name matches the search; a tap offers the viewer's options.
public final class ViewersModel extends BaseAdapter {
    public final Context context;
    public final LiveViewersPresenter presenter;
    public final List<User> mItems = new ArrayList<>();
    public final List<User> mFilteredItems = new ArrayList<>();
    /**
     * Starts empty, so the first setItems keeps every user.
     */
    public String query = "";

    public ViewersModel(Context context, LiveViewersPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setItems(List<User> users) {
        this.mItems.clear();
        this.mItems.addAll(users);
        // Applies the last search again, so a new list of viewers keeps the current filter.
        filter(this.query);
    }

    public final void filter(String query) {
        this.query = query == null ? "" : query;
        this.mFilteredItems.clear();
        for (User user : this.mItems) {
            String name = user.getUsername();
            // A user matches when the query is empty or when the username, lowercased in the US
            // locale, contains the query text; a user with no username is kept only for an empty
            // query.
            if (this.query.isEmpty() || (name != null && name.toLowerCase(java.util.Locale.US).contains(this.query))) {
                this.mFilteredItems.add(user);
            }
        }
        refresh(this);
    }

    public static void refresh(ViewersModel model) {
        model.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.mFilteredItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.mFilteredItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled row only when it is a TextView, and sets the click handler on every
        // bind so that it captures the user at this position.
        TextView row = view instanceof TextView ? (TextView) view : new TextView(this.context);
        User user = this.mFilteredItems.get(position);
        row.setText(user.getUsername());
        row.setOnClickListener(clicked -> this.presenter.showUserOptions(user));
        return row;
    }
}
