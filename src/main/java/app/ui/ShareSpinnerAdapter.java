/*
 * Backs a spinner with a list of accounts. getView and getDropDownView draw each entry as a text
 * row labelled by labelOf. onItemSelected sends a pick to the host when the host is an account
 * switcher and the entry a one-tap account, and otherwise to the listener. The list passed in is
 * kept and changed in place by setItems, so the caller's list sees the same changes.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

// The accounts of an action bar's account spinner: each row names an account; picking one tells the spinner's owner.
public final class ShareSpinnerAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener {
    public final Object host;
    public final List accounts;
    public final Object listener;
    public final boolean showHeader;
    public final boolean showBadges;
    public ProfileHeaderModel headerItem;
    public int headerTitleRes;

    public ShareSpinnerAdapter(Object host, List accounts, Object listener, boolean showHeader, boolean showBadges) {
        this.host = host;
        this.accounts = accounts;
        this.listener = listener;
        this.showHeader = showHeader;
        this.showBadges = showBadges;
    }

    /**
     * Clears and refills the held list, then notifies the spinner so it redraws.
     */
    public void setItems(List items) {
        this.accounts.clear();
        this.accounts.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, as the platform spinner layouts
        // inflated here are.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
        view.setText(labelOf(getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        view.setText(labelOf(getItem(position)));
        return view;
    }

    private static String labelOf(Object item) {
        if (item instanceof User) {
            return ((User) item).getUsername();
        }
        // Anything that is not a User shows its toString, and a null entry shows the text null.
        return String.valueOf(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object item = getItem(position);
        // When neither branch matches, for example a host that is not a switcher and a listener of
        // another type, the pick is dropped.
        if (this.host instanceof AccountSwitcherController && item instanceof OneTapEntry) {
            ((AccountSwitcherController) this.host).onAccountSelected((OneTapEntry) item);
        } else if (this.listener instanceof AdapterView.OnItemSelectedListener) {
            ((AdapterView.OnItemSelectedListener) this.listener).onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
