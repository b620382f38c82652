/*
 * List adapter for the invite contacts screen, built on the sectioned base with four row types: a
 * header, contact rows, an empty-state item and a load-more row. The contact rows come from an
 * AddressBookAdapter tied to the invite fragment. The items list and loaded flag are public state
 * that callers fill and read. getPosition looks a contact up in that list.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// The invite contacts list: its header, a row with an invite button for each contact, "no users found" when there are none, and the load-more row while more pages exist.
public final class ContactsAdapter extends SectionedAdapter {
    public final Context context;
    public final List items = new ArrayList();
    public boolean loaded;
    public final ImportPageState loadable;
    public final RowAdapter headerType;
    public final AddressBookAdapter contactType;
    public final LoadingStateItem emptyType;
    public final LoadMoreEmptyAdapter loadingType;

    public ContactsAdapter(Context context, final UserSession session, InviteContactsFragment fragment, ImportPageState loadable) {
        this.context = context;
        this.loadable = loadable;
        // The header view is created anew from the session on every call; convertView is not
        // reused, and there is one view type.
        this.headerType = new RowAdapter() {
            @Override
            public View getRowView(int viewType, View convertView, ViewGroup parent, Object item, Object state) {
                return AddressBookHeaderFactory.createHeaderView(parent.getContext(), session, parent);
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }
        };
        this.contactType = new AddressBookAdapter(context, fragment);
        this.emptyType = new LoadingStateItem(context);
        this.loadingType = new LoadMoreEmptyAdapter(context);
        // Registers the four row types with the sectioned base in this order.
        init(this.headerType, this.contactType, this.emptyType, this.loadingType);
    }

    /**
     * Uses equals on the list's elements and returns -1 when the contact is not in items.
     */
    public final int getPosition(Object contact) {
        return this.items.indexOf(contact);
    }
}
