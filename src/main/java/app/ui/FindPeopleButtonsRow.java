/*
 * Builds a single row with up to three find-people buttons: Facebook, contacts and nametag scan. A
 * button is shown only when its constructor flag allows it and its own runtime check passes. One
 * shared divider is hidden first and shown again whenever any button is visible. Each visible
 * button forwards its action to the same FindPeopleListener through its own action class.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.share.facebook.widget.FindPeopleButton;

import info.greensoft.igplus.R;

public final class FindPeopleButtonsRow extends RowAdapter {
    private final Context context;
    private final UserSession userSession;
    private final FindPeopleListener listener;
    /**
     * Unlike the other flags this one is public and mutable; getView reads it on every bind, so a
     * change takes effect the next time the row is rendered.
     */
    public boolean showFacebookButton;
    private final boolean showContactsButton;
    private final boolean showScanButton;

    public FindPeopleButtonsRow(Context context, UserSession cc, FindPeopleListener listener, boolean showFacebookButton, boolean showContactsButton, boolean showScanButton) {
        this.context = context;
        this.userSession = cc;
        this.listener = listener;
        this.showFacebookButton = showFacebookButton;
        this.showContactsButton = showContactsButton;
        this.showScanButton = showScanButton;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object key) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_find_people_buttons, null);
            FindPeopleButtonsHolder holder = new FindPeopleButtonsHolder();
            holder.facebookButton = (FindPeopleButton) convertView.findViewById(R.id.facebook_button);
            holder.contactsButton = (FindPeopleButton) convertView.findViewById(R.id.contacts_button);
            holder.scanButton = (FindPeopleButton) convertView.findViewById(R.id.scan_button);
            holder.divider = convertView.findViewById(R.id.row_find_people_buttons_bottom_divider);
            convertView.setTag(holder);
        }
        Context context = this.context;
        UserSession cc = this.userSession;
        FindPeopleButtonsHolder viewHolder = (FindPeopleButtonsHolder) convertView.getTag();
        FindPeopleListener listener = this.listener;
        boolean showFacebook = this.showFacebookButton;
        boolean showContacts = this.showContactsButton;
        boolean showScan = this.showScanButton;
        // The divider is reset to GONE first so that a recycled view with no visible button drops
        // a divider from an earlier bind; each visible button turns it back on.
        viewHolder.divider.setVisibility(View.GONE);
        // Facebook needs the flag, a session where Facebook is not unavailable, and an account not
        // yet connected. Example: flag true but already connected, so the button is hidden.
        if (showFacebook && !AccountHelper.isFacebookUnavailable(cc) && !FacebookConnectionState.isConnected(context, cc)) {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.facebookButton.setVisibility(View.VISIBLE);
            viewHolder.facebookButton.setActionButtonOnClickListener(new FindPeopleFacebookAction(listener));
        } else {
            viewHolder.facebookButton.setVisibility(View.GONE);
        }
        // The contacts button is offered only while contacts are not connected for this session.
        if (showContacts && !ContactsConnectionState.isConnected(context, cc)) {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.contactsButton.setVisibility(View.VISIBLE);
            viewHolder.contactsButton.setActionButtonOnClickListener(new FindPeopleContactsAction(listener));
        } else {
            viewHolder.contactsButton.setVisibility(View.GONE);
        }
        // Scan also needs the nametag experiment; its icon, title, subtitle and button text are
        // set in code on every bind.
        if (showScan && ExperimentHelper.isNametagScanEnabled(context)) {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.scanButton.setVisibility(View.VISIBLE);
            viewHolder.scanButton.setIcon(R.drawable.nametag_scan);
            viewHolder.scanButton.setTitle(R.string.title_default_scan_nametag);
            viewHolder.scanButton.setSubtitle(R.string.subtitle_default_scan_nametag);
            viewHolder.scanButton.setButtonText(R.string.scan);
            viewHolder.scanButton.setActionButtonOnClickListener(new FindPeopleScanAction(listener));
        } else {
            viewHolder.scanButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final void bindRows(RowViewHolder rh, Object item, Object modelKey) {
        Void model = (Void) item;
        Void key = (Void) modelKey;
        rh.addRow(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
