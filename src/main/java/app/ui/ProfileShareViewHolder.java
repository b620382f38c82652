/*
 * Shows a shared user profile as a message bubble: avatar, username, full name and an image grid,
 * coloured according to the message and the current user, with a reactions bar. bindContent treats
 * the message content as the shared User and recolours the bubble on each bind. unbind detaches
 * the reactions listener for the bound message. canReact logs a link tap and opens that user's
 * profile.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public class ProfileShareViewHolder extends BaseMessageViewHolder {
    private final UserSession session;
    private final BubbleColors bubbleColors;
    private final FrameLayout contentFrame;
    private final ViewGroup bubbleContainer;
    private final CircularImageView avatarView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final MessageImageGridHolder imageGridHolder;
    /**
     * Built over the reactions bar stub and bound in bindContent after the rest of the bubble; its
     * listener is detached in unbind.
     */
    private final ReactionsBarViewHolder reactionsBar;

    public ProfileShareViewHolder(View itemView, BubbleColors bubbleColors, DirectThreadHost host, UserSession session, AnalyticsModule callbacks) {
        super(itemView, host, session, callbacks);
        this.session = session;
        this.bubbleColors = bubbleColors;
        this.contentFrame = (FrameLayout) itemView.findViewById(R.id.message_content);
        this.bubbleContainer = (ViewGroup) itemView.findViewById(R.id.message_content_profile_bubble_container);
        this.avatarView = (CircularImageView) itemView.findViewById(R.id.avatar);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        this.imageGridHolder = new MessageImageGridHolder(itemView);
        this.reactionsBar = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) itemView.findViewById(R.id.direct_reactions_bar_stub)), bubbleColors, this.threadHost, this.session.getCurrentUser());
    }

    @Override
    public final void unbind() {
        // Only a bound message has a listener to detach; this runs before the base class unbinds.
        if (hasCurrentItem()) {
            ReactionsBarViewHolder.unbindListener(this.reactionsBar, this.currentItem.message);
        }
        super.unbind();
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_profile;
    }

    @Override
    public final void bindContent(MessageItem messageItem) {
        updateSenderAvatar(messageItem);
        User user = (User) messageItem.message.content;
        // The foreground, background and both text colours come from the bubble colours, the
        // message and the current user. They are recomputed on every bind so a recycled holder
        // does not keep another message's colours.
        this.contentFrame.setForeground(MessageColorHelper.getForeground(this.bubbleColors, messageItem.message, this.session.getCurrentUser()));
        this.bubbleContainer.setBackground(MessageColorHelper.getBackground(this.bubbleColors, messageItem.message, this.session.getCurrentUser()));
        this.avatarView.setUrl(user.getProfilePicUrl());
        this.titleView.setText(user.getUsername());
        this.titleView.setTextColor(MessageColorHelper.getTextColor(this.bubbleColors, messageItem.message, this.session.getCurrentUser()));
        this.subtitleView.setText(user.fullName);
        this.subtitleView.setTextColor(MessageColorHelper.getSecondaryTextColor(this.bubbleColors, messageItem.message, this.session.getCurrentUser()));
        // The grid shows the message's own image list, not pictures of the shared user.
        this.imageGridHolder.bindImages(messageItem.message.imageList);
        ReactionsBarViewHolder.bind(this.reactionsBar, messageItem.message, this.session.getCurrentUser());
    }

    @Override
    public final boolean canReact(MessageItem messageItem) {
        if (MessageClickHandler.handleClick(messageItem, this.threadHost)) {
            return true;
        }
        // A tap not consumed by the shared click handler is treated as a tap on the shared
        // profile.
        User user = (User) messageItem.message.content;
        DirectThreadHost directThreadHost = this.threadHost;
        String userId = user.getId();
        DirectThreadFragment directThreadFragment = directThreadHost.fragment;
        // Logged with the hosting fragment's thread id and thread key plus the shared user's id,
        // before navigation.
        ComposerLogger.createEvent(directThreadFragment, "direct_thread_link_tap", directThreadFragment.threadId, directThreadFragment.thread.getThreadKey()).addString("user_id", userId).log();
        FragmentNavigator reportDialogBuilder = new FragmentNavigator(directThreadFragment.getActivity());
        // Replaces the current fragment with the shared user's profile, tagged with the source
        // "direct_thread_username"; the method always reports the tap as handled.
        reportDialogBuilder.fragment = BaseTagProvider.instance.getProfileFactory().createProfileFragment(ProfileLinkBuilder.create(directThreadFragment.userSession, userId, "direct_thread_username").build());
        reportDialogBuilder.replace();
        return true;
    }
}
