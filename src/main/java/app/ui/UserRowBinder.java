/*
 * Fills a follow_list_row from a User item and sends every tap back to the UserRowListener. It
 * declares one view type and binds one row per item, so each model maps to exactly one row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import info.greensoft.igplus.R;

/** A user row of a list such as the follow requests: avatar, username and full name, a request's Confirm and Delete; a tap goes to the listener. */
public final class UserRowBinder extends RowAdapter {
    private final Context context;
    private final UserRowListener listener;

    public UserRowBinder(Context context, UserSession session, UserRowListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object key) {
        // A recycled row is reused. Every view below is set again, including click listeners and
        // button visibility, so nothing from the row's previous user is left behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.follow_list_row, parent, false);
        }
        User user = (User) item;
        // The position reported on a tap is the key when it is an Integer, otherwise the list
        // position. Example: key 4 at list position 7 reports 4.
        int row = key instanceof Integer ? (Integer) key : position;
        ((GradientSpinnerAvatarView) convertView.findViewById(R.id.follow_list_user_imageview)).setAvatarUrl(user.getProfilePicUrl(), null);
        TextView username = convertView.findViewById(R.id.follow_list_username);
        username.setText(user.getUsername());
        VerifiedBadges.applyBadge(username, user.isVerified());
        ((TextView) convertView.findViewById(R.id.follow_list_subtitle)).setText(user.fullName);
        // Social context is hidden on every row this binder fills.
        convertView.findViewById(R.id.follow_list_social_context).setVisibility(View.GONE);
        convertView.findViewById(R.id.follow_list_container).setOnClickListener(view -> this.listener.onUserClicked(user, row));
        // The Confirm and Delete buttons get listeners in every case but are visible only when the
        // listener answers requests.
        convertView.findViewById(R.id.follow_request_buttons).setVisibility(this.listener.answersRequests() ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.follow_request_approve).setOnClickListener(view -> this.listener.onRequestAnswered(user, true));
        convertView.findViewById(R.id.follow_request_ignore).setOnClickListener(view -> this.listener.onRequestAnswered(user, false));
        return convertView;
    }

    @Override
    public final void bindRows(RowViewHolder rh, Object item, Object modelKey) {
        rh.addRow(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
