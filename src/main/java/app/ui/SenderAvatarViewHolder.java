/*
 * Holds a message row's sender avatar, both its ViewStub and its image view, and serves as the
 * avatar's click listener. onClick reads message and threadFragment, so both must be set before a
 * click. unbind clears them on the holder stored in the view group's tag. A click logs an
 * analytics event with the thread and sender ids and then replaces the current screen with the
 * sender's profile.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class SenderAvatarViewHolder implements View.OnClickListener {

    /** ViewStub for deferred avatar inflation. */
    public ViewStub avatarStub;

    /** Avatar image view. */
    public CircularImageView avatarView;

    /** Item being processed. */
    public MessageItem message;

    /** Thread fragment host. */
    public DirectThreadHost threadFragment;

    public SenderAvatarViewHolder(ViewGroup viewGroup) {
        ViewStub avatarStub = (ViewStub) viewGroup.findViewById(R.id.sender_avatar_stub);
        this.avatarStub = avatarStub;
        CircularImageView avatar = (CircularImageView) viewGroup.findViewById(R.id.sender_avatar);
        this.avatarView = avatar;
    }

    public static void unbind(ViewGroup viewGroup) {
        // The holder is found through the view group's tag. If no holder was stored there, unbind
        // does nothing.
        SenderAvatarViewHolder holder = (SenderAvatarViewHolder) viewGroup.getTag(R.id.sender_avatar_view_holder);
        if (holder == null)
            return;
        // Clearing both references keeps a recycled row from holding on to the old message and
        // fragment host.
        holder.message = null;
        holder.threadFragment = null;
    }

    @Override
    public final void onClick(View v) {
        int token = PerfTracer.beginClick(this, 1361634588);
        DirectThreadHost host = threadFragment;
        // The sender id comes from the message content and drives both the analytics event and the
        // profile link.
        String userId = message.content.userId;
        DirectThreadFragment fragment = host.fragment;
        String threadId = fragment.threadId;
        AnalyticsEvent.create("direct_thread_tap_sender_profile", fragment)
                .put("thread_id", threadId)
                .put("sender_id", userId)
                .log();
        ProfileLinkBuilder profileLinkBuilder = ProfileLinkBuilder.create(fragment.session, userId, "direct_thread_username");
        // With isModal false, the profile opens as a regular fragment that replaces the current
        // one.
        profileLinkBuilder.isModal = false;
        FragmentNavigator fragmentNavigator2 = new FragmentNavigator(fragment.getActivity());
        fragmentNavigator2.fragment = BaseTagProvider.instance.getFragmentFactory()
                .createProfileFragment(profileLinkBuilder.build());
        fragmentNavigator2.replace();
        PerfTracer.endClick(this, 45722062, token);
    }
}
