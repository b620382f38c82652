/*
 * A tap marks the friend as invited and schedules a signed POST to fb/send_fb_invites_many/ with
 * the friend's id and ref feed_unit. It then logs an INVITE event with the card's adapter position
 * through SuggestionController.
 */
package app.ui;

import android.view.View;

import com.dalnera.model.fbfriend.FbFriend;

// The invite button of a suggested friend's card: sends the friend an invite and logs it.
public final class SuggestedInviteButtonListener implements View.OnClickListener {
    public final SuggestedInvitesAdapter adapter;
    public final SuggestedInviteViewHolder holder;
    public final FbFriend friend;

    public SuggestedInviteButtonListener(SuggestedInvitesAdapter adapter, SuggestedInviteViewHolder holder, FbFriend friend) {
        this.adapter = adapter;
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before the request goes out, whatever its result turns out to be.
        this.friend.invited = true;
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(this.adapter.controller.userSession);
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.path = "fb/send_fb_invites_many/";
        // target_fb_ids is an array written by hand around the single id, e.g. id 42 gives "[42]".
        requestBuilder.addParam("target_fb_ids", "[" + this.friend.getId() + "]").addParam("ref", "feed_unit").setResponseParser(ApiResponse.class).sign();
        TaskScheduler.schedule(requestBuilder.build());
        SuggestionController.logFriendEvent(this.adapter.controller, InviteLogEvent.INVITE, this.holder.getAdapterPosition(), this.friend);
    }
}
