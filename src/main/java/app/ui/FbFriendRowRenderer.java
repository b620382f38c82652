/*
 * Builds and recycles the list row for one Facebook friend who can be invited, filling the avatar
 * and name from an FbFriend and attaching click listeners that carry the view model, the friend
 * and the row's position. Each bind logs an invite impression. The first bind through a given view
 * model also logs that the friend list was seen, using a flag held on that shared view model.
 * bindRow registers a single row of type 0, which matches the one view type reported.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.model.fbfriend.FbFriend;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import info.greensoft.igplus.R;

/**
 * Displays a friend from the user's Facebook friend list for inviting and
 * logs the row and list impressions.
 */
public final class FbFriendRowRenderer extends RowAdapter {
    private final Context context;
    private final InviteViewModel viewModel;

    public FbFriendRowRenderer(Context context, InviteViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object rowDataObj, Object callbacks) {

        InviteViewModel listener;

        // A recycled view is reused only when its tag is this renderer's holder. Views left over
        // from other row types in the same list are replaced by a fresh inflation of row_user.
        if (convertView == null || !(convertView.getTag() instanceof FbFriendViewHolder)) {

            ViewGroup rootView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.row_user, parent, false);
            convertView = rootView;
            FbFriendViewHolder viewHolder = new FbFriendViewHolder();

            viewHolder.row = rootView;

            ViewGroup userContainer = (ViewGroup) rootView.findViewById(R.id.row_user_container);
            ViewGroup textContainer = (ViewGroup) rootView.findViewById(R.id.text_container);

            viewHolder.avatar = (GradientSpinnerAvatarView) rootView.findViewById(R.id.row_user_imageview);
            viewHolder.fullName = (TextView) rootView.findViewById(R.id.row_user_fullname);
            viewHolder.userName = (TextView) rootView.findViewById(R.id.row_user_username);

            rootView.setTag(viewHolder);
        }

        FbFriendViewHolder viewHolder = (FbFriendViewHolder) convertView.getTag();
        FbFriend rowData = (FbFriend) rowDataObj;
        // The callbacks argument carries the row's position as an Integer, and that value goes
        // into both log events and both click listeners.
        Integer position1 = (Integer) callbacks;
        listener = this.viewModel;

        // This is logged on every call, so a row scrolled back into view logs its impression
        // again.
        InviteLogger.createEvent(listener.eventContext, "invite_viewed", position1, rowData.getId()).log();

        // getAndSet returns the old value, so only the first row bound through this view model
        // sees false and logs the list impression. Later rows skip it.
        if (!listener.friendListViewed.getAndSet(true)) {
            InviteLogger.createEvent(listener.eventContext, "friend_list_viewed").log();
        }

        final String profilePicUrl = rowData.profilePicUrl;
        if (!TextUtils.isEmpty(profilePicUrl)) {
            viewHolder.avatar.setAvatarUrl(profilePicUrl, null);
        }

        viewHolder.avatar.setGradientSpinnerVisible(false);
        viewHolder.avatar.setOnClickListener(new FbFriendClickListener(listener, rowData, position1));

        // The friend's full name is shown in the username slot while the full-name view is hidden,
        // so the row shows a single line of text.
        viewHolder.userName.setVisibility(View.VISIBLE);
        viewHolder.userName.setText(rowData.fullName);
        viewHolder.fullName.setVisibility(View.GONE);
        viewHolder.row.setOnClickListener(new InviteClickListener(listener, rowData, position1));

        return convertView;
    }

    @Override
    public final void bindRow(RowViewHolder holder, Object data, Object callbacks) {
        FbFriend friend = (FbFriend) data;
        Integer position = (Integer) callbacks;

        holder.addRow(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
