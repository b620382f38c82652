/*
 * Chooses the header for the contacts list from a per-session preference and an experiment flag.
 * Once the session has sent a contact invite, it returns a blank View with no tag. Otherwise it
 * inflates the header layout and tags it with a ContactHeaderHolder whose texts depend on the
 * experiment.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Instantiates and configures the list header in the Contacts tab.
 */
public final class AddressBookHeaderFactory {
    public static View createHeaderView(Context context, UserSession userSession, ViewGroup parent) {
        View headerView;
        // A blank View keeps the header slot filled without any content; callers should not expect
        // a ContactHeaderHolder tag on it.
        if (UserPrefs.forSession(userSession).prefs.getBoolean("user_has_sent_contact_invite", false)) {
            headerView = new View(context);
        } else {
            headerView = LayoutInflater.from(context).inflate(R.layout.addressbook_contact_header, parent, false);
            ContactHeaderHolder holder = new ContactHeaderHolder();
            holder.textOne = (TextView) headerView.findViewById(R.id.list_header_text_one);
            // With the experiment on, three lines are filled, and the third is formatted with the
            // session user's username.
            if (ExperimentFlags.CONTACT_LIST_NUX.getForSession(userSession)) {
                holder.textTwo = (TextView) headerView.findViewById(R.id.list_header_text_two);
                holder.textThree = (TextView) headerView.findViewById(R.id.list_header_text_three);
                holder.textOne.setText(R.string.contact_list_nux_1);
                holder.textTwo.setText(R.string.contact_list_nux_2);
                holder.textThree.setText(context.getResources().getString(R.string.contact_list_nux_3, userSession.getUser().username));
                holder.textTwo.setVisibility(View.VISIBLE);
                holder.textThree.setVisibility(View.VISIBLE);
            } else {
                // Without the experiment, only the first line is set, and textTwo and textThree
                // stay null in the holder.
                holder.textOne.setText(R.string.contact_list_description);
            }
            headerView.setTag(holder);
        }
        return headerView;
    }
}
