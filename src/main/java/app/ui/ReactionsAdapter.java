/*
 * Keeps its own list of users, which setUsers replaces whole, and binds each position to a
 * row_user layout through ReactorHolder. ReactorHolder looks up the avatar and the two text views
 * once, when the row is created. RecyclerView reads getItemCount and binds positions within it, so
 * this one list drives both the row count and the row contents.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/** The people who reacted to a message, a row each: picture, user name and full name. */
public final class ReactionsAdapter extends RecyclerView.Adapter<ReactionsAdapter.ReactorHolder> {
    /**
     * setUsers adds the caller's users into this list, so later changes to the caller's list do
     * not show until setUsers is called again.
     */
    public final List<User> users = new ArrayList<>();

    public void setUsers(List<User> users) {
        // Clearing first makes setUsers a full replace. notifyDataSetChanged then redraws every
        // row, since no finer change is reported.
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public ReactorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReactorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ReactorHolder holder, int position) {
        User user = this.users.get(position);
        holder.avatar.setUrl(user.getProfilePicUrl(), null);
        holder.username.setText(user.getUsername());
        holder.fullName.setText(user.getFullName());
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public static final class ReactorHolder extends RecyclerView.ViewHolder {
        public final GradientSpinnerAvatarView avatar;
        public final TextView username;
        public final TextView fullName;

        ReactorHolder(View view) {
            super(view);
            this.avatar = (GradientSpinnerAvatarView) view.findViewById(R.id.row_user_imageview);
            this.username = (TextView) view.findViewById(R.id.row_user_username);
            this.fullName = (TextView) view.findViewById(R.id.row_user_fullname);
        }
    }
}
