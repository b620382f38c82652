/*
 * Shows a shared venue as a coloured bubble with its name, an optional address and map images, and
 * opens the venue's page on tap. The foreground, background and text colours all come from
 * MessageColorHelper, given the bubble colours, the message and the current user. canReact first
 * lets the shared click handler act, then logs a link-tap event and replaces the current fragment
 * with one for the venue.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.model.venue.Venue;

import info.greensoft.igplus.R;

public class LocationViewHolder extends BaseMessageViewHolder {
    private final FrameLayout contentFrame;
    private final MessageImageGridHolder mapView;
    private final ViewGroup messageContentLocationBubbleContainer;
    private final BubbleColors colors;
    private final ReactionsBarViewHolder reactionsController;
    private final TextView subtitleView;
    private final TextView titleView;
    private final UserSession userSession;

    public LocationViewHolder(View view, BubbleColors bubbleColors, DirectThreadHost directThreadHost2, UserSession userSession2, AnalyticsModule moduleProvider) {
        super(view, directThreadHost2, userSession2, moduleProvider);
        this.contentFrame = (FrameLayout) view.findViewById(R.id.message_content);
        this.messageContentLocationBubbleContainer = (ViewGroup) view.findViewById(R.id.message_content_location_bubble_container);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        this.mapView = new MessageImageGridHolder(view);
        this.userSession = userSession2;
        this.colors = bubbleColors;
        this.reactionsController = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)), bubbleColors, this.threadHost, this.userSession.getCurrentUser());
    }

    @Override
    public final boolean canReact(MessageItem messageItem) {
        // The shared handler wins; the venue page opens only when it declines.
        if (MessageClickHandler.handleClick(messageItem, this.threadHost)) {
            return true;
        }
        Venue venue = (Venue) messageItem.message.content;
        DirectThreadHost directThreadHost = this.threadHost;
        String id = venue.getId();
        DirectThreadFragment directThreadFragment = directThreadHost.fragment;
        // The tap is logged with the thread key and the thread session id before navigating, with
        // the venue id as location_id.
        DirectMessageAnalytics.buildThreadEvent(directThreadFragment, "direct_thread_link_tap", directThreadFragment.threadKey, directThreadFragment.threadSession.getSessionId()).addParam("location_id", id).send();
        // The navigator is bound to the thread fragment's activity; replace() swaps the new venue
        // fragment in for the current one.
        FragmentNavigator navigator = new FragmentNavigator(directThreadFragment.getActivity());
        navigator.fragment = FragmentHelper.instance.get().createFragment(id, false, null);
        navigator.replace();
        return true;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_location;
    }

    @Override
    public final void unbind() {
        // Reactions are detached whenever a message is bound, with no like-enabled check, before
        // the base unbind runs.
        if (hasCurrentItem()) {
            ReactionsBarViewHolder.unbindListener(this.reactionsController, super.currentItem.message);
        }
        super.unbind();
    }

    @Override
    public final void bindContent(MessageItem messageItem) {
        updateSenderAvatar(messageItem);
        this.contentFrame.setForeground(MessageColorHelper.getForeground(this.colors, messageItem.message, this.userSession.getCurrentUser()));
        this.messageContentLocationBubbleContainer.setBackground(MessageColorHelper.getBackground(this.colors, messageItem.message, this.userSession.getCurrentUser()));
        // The venue and the image list are read from currentItem, not from the messageItem
        // argument.
        Venue venue = (Venue) super.currentItem.message.content;
        this.titleView.setText(venue.name);
        this.titleView.setTextColor(MessageColorHelper.getTextColor(this.colors, messageItem.message, this.userSession.getCurrentUser()));
        // A null or empty address hides the subtitle; its secondary colour is set only when it is
        // shown.
        if (!TextUtils.isEmpty(venue.address)) {
            this.subtitleView.setText(venue.address);
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setTextColor(MessageColorHelper.getSecondaryTextColor(this.colors, messageItem.message, this.userSession.getCurrentUser()));
        } else {
            this.subtitleView.setVisibility(View.GONE);
        }
        this.mapView.bindImages(super.currentItem.message.imageList);
        // Unlike the live-invite holder, reactions are bound here without an isLikeEnabled check.
        ReactionsBarViewHolder.bind(this.reactionsController, messageItem.message, this.userSession.getCurrentUser());
    }
}
