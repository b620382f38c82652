package app.ui;

// Puts a joint live's two people on its two-avatar view: the profile's user in front, the other behind.
public final class ProfileTagBinder {
    public static void bindAvatars(CoBroadcastAvatarViewHolder holder, User front, User back) {
        if (front != null) {
            holder.frontAvatar.setUrl(front.getProfilePicUrl());
        }
        if (back != null) {
            holder.backAvatar.setUrl(back.getProfilePicUrl());
        }
    }
}
