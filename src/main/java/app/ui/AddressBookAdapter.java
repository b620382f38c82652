/*
 * Builds each address book contact row and binds its invite button to the invite fragment that
 * owns the adapter. Every bound row also reports to that fragment's logger: the first bind logs
 * that the friend list was viewed, and the first bind of each contact logs an invite impression
 * with the contact's rank. The fragment's flag, its set of viewed ids and its adapter make up the
 * state this adapter reads and changes. All rows share one view type.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.user.follow.InviteButton;

import info.greensoft.igplus.R;

import java.util.Locale;

/**
 * Row adapter for address book contacts with an invite button, logging which contacts were shown.
 */
public final class AddressBookAdapter extends RowAdapter {
    private final Context context;
    private final InviteContactsFragment listener;

    /**
     * The fragment is both the invite button's listener and the holder of the logging state read
     * in getView.
     */
    public AddressBookAdapter(Context context, InviteContactsFragment inviteContactsFragment) {
        this.context = context;
        this.listener = inviteContactsFragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object extra) {
        // Recycled rows already carry a ContactRowHolder tag, so lookups and the stub inflation
        // run only once per new row.
        if (convertView == null) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.row_addressbook_contact, parent, false);
            convertView = viewGroup;
            ContactRowHolder rowViewHolder = new ContactRowHolder();
            viewGroup.findViewById(R.id.row_facebookcontact_container);
            rowViewHolder.titleView = (TextView) viewGroup.findViewById(R.id.row_contact_title);
            rowViewHolder.infoView = (TextView) viewGroup.findViewById(R.id.row_contact_info);
            // ViewStub.inflate replaces the stub in the hierarchy and can run only once, which is
            // why it sits inside the new-row branch.
            rowViewHolder.inviteButton = (InviteButton) ((ViewStub) viewGroup.findViewById(R.id.invite_list_large_invite_button_stub)).inflate();
            viewGroup.setTag(rowViewHolder);
        }
        ContactRowHolder holder = (ContactRowHolder) convertView.getTag();
        InviteRecipient contact = (InviteRecipient) item;
        InviteContactsFragment inviteListener = this.listener;
        holder.titleView.setText(contact.displayName);
        String id = contact.getId();
        // Ids that are not phone numbers, such as email addresses, are shown as they are; phone
        // numbers are formatted.
        if (!PhoneNumberUtils.isGlobalPhoneNumber(id)) {
            holder.infoView.setText(id);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, the number is formatted for the country of the default locale;
            // older devices use the deprecated single-argument overload.
            holder.infoView.setText(PhoneNumberUtils.formatNumber(id, Locale.getDefault().getCountry()));
        } else {
            holder.infoView.setText(PhoneNumberUtils.formatNumber(id));
        }
        // The flag lives on the fragment, so "friend_list_viewed" is logged once per fragment, not
        // once per bind.
        if (!inviteListener.friendListLogged) {
            InviteLogger.createEvent(inviteListener.inviteLogger, "friend_list_viewed").log();
            inviteListener.friendListLogged = true;
        }
        // Set.add returns false for an id that is already present, so scrolling a row back into
        // view does not log a second "invite_viewed"; the rank is the contact's position in the
        // fragment's adapter.
        if (inviteListener.viewedContactIds.add(contact.getId())) {
            InviteLogger inviteLogger = inviteListener.inviteLogger;
            int rank = inviteListener.adapter.getPosition(contact);
            InviteLogger.createEvent(inviteLogger, "invite_viewed").addInt("rank", rank).log();
        }
        // Recycled rows get VISIBLE set again before the button is bound to the new contact.
        holder.inviteButton.setVisibility(View.VISIBLE);
        holder.inviteButton.bind(contact, inviteListener);
        return convertView;
    }

    @Override
    public final void buildRowTypes(RowViewHolder rowViewHolder, Object item, Object extra) {
        // Only type 0 is ever added, which matches the count of 1 returned below.
        rowViewHolder.addType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
