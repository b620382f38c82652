/*
 * Shows the viewer's follow status for a bound user and toggles it when tapped. bind stores the
 * session, the user and an optional listener, then calls refresh, which reads the status from
 * FriendshipCache and sets the label and the selected state. onClick writes the opposite status
 * into the cache at once and sends a friendships POST. On a reply it records the backend's answer
 * through FeedActionService; on failure it records the status from before the tap, and then
 * refreshes. Session and user are held as Object and cast to UserSession and User when the request
 * is built.
 */
package com.dalnera.user.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.ui.ApiError;
import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.FeedActionService;
import app.ui.FollowButtonSize;
import app.ui.FollowStatus;
import app.ui.FriendshipCache;
import app.ui.FriendshipResponse;
import app.ui.HttpMethod;
import app.ui.RequestCallback;
import app.ui.RequestExecutor;
import app.ui.User;
import app.ui.UserAction;
import app.ui.UserSession;
import info.greensoft.igplus.R;

// A button that shows and toggles the viewer's follow status for a user.
public class FollowButton extends TextView implements View.OnClickListener {
    public String followSource;
    public Object userDetailEntryInfo;
    public String impressionId;
    public String moduleName;
    /**
     * Read on each refresh to choose bold or normal weight, so a change shows only after the next
     * refresh.
     */
    public boolean boldText;
    /** Set by list rows that show the large follow button (FollowListRow). */
    public boolean showLarge;
    private Object session;
    private Object user;
    /**
     * Called after the request is scheduled, and only if it is a View.OnClickListener.
     */
    private Object listener;
    private FollowButtonSize size = FollowButtonSize.FULL;

    public FollowButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public final void bind(Object session, Object user, Object listener) {
        // A binder that cleared the button's listener gets its own click back.
        setOnClickListener(this);
        this.session = session;
        this.user = user;
        this.listener = listener;
        refresh();
    }

    public final void bindUser(Object session, Object user, Object listener) {
        bind(session, user, listener);
    }

    /**
     * The three extra arguments are ignored; only the session, user and listener are kept.
     */
    public final void bind(Object session, Object user, Object listener, Object item, Object event, Object callbacks) {
        bind(session, user, listener);
    }

    public final void setFollowButtonSize(FollowButtonSize size) {
        this.size = size;
        // Condensed gets 8 dp of side padding and any other size 24 dp; at a density of 2 that is
        // 16 px or 48 px.
        int horizontal = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size == FollowButtonSize.CONDENSED ? 8 : 24, getResources().getDisplayMetrics()));
        setPadding(horizontal, getPaddingTop(), horizontal, getPaddingBottom());
        refresh();
    }

    private FollowStatus status() {
        // With no user bound, the status is unknown, which refresh shows as Follow.
        return this.user == null ? FollowStatus.FollowStatusUnknown : FriendshipCache.getInstance(this.session).getFollowStatus(this.user);
    }

    private void refresh() {
        FollowStatus status = status();
        if (status == FollowStatus.FollowStatusFollowing) {
            setText(R.string.follow_button_following);
            setSelected(true);
        } else if (status == FollowStatus.FollowStatusRequested) {
            setText(R.string.follow_button_requested);
            setSelected(true);
        } else {
            setText(R.string.follow_button_follow);
            setSelected(false);
        }
        // getTypeface keeps the current font family, so only the weight changes.
        setTypeface(getTypeface(), this.boldText ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    @Override
    public void onClick(View view) {
        // Taps before bind do nothing.
        if (this.user == null) {
            return;
        }
        // Captured before the cache changes, so onFail can put this value back.
        final FollowStatus status = status();
        // A pending request counts like following, so a tap on it unfollows; unknown and
        // not-following both lead to a follow.
        boolean follow = status != FollowStatus.FollowStatusFollowing && status != FollowStatus.FollowStatusRequested;
        // The cache changes before the request is sent, so the label flips straight away.
        FriendshipCache.getInstance(this.session).setFollowStatus(this.user, follow ? FollowStatus.FollowStatusFollowing : FollowStatus.FollowStatusNotFollowing);
        refresh();
        // The friendship request: the button shows the backend's answer, and a failure puts it back.
        final User user = (User) this.user;
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder((UserSession) this.session);
        requestBuilder.method = HttpMethod.POST;
        // The path is built from the action's value and the user id, the id is also sent as
        // user_id, and the reply is parsed into a FriendshipResponse.
        ApiRequest request = requestBuilder.url("friendships/%s/%s/", (follow ? UserAction.UserActionFollow : UserAction.UserActionUnfollow).getValue(), user.getId()).addParam("user_id", user.getId()).parser(FriendshipResponse.class).requireLogin().build();
        request.listener = new RequestCallback<FriendshipResponse>() {
            @Override
            public void onSuccess(FriendshipResponse response) {
                // following takes priority over a pending outgoing request, and neither flag maps
                // to not following.
                FeedActionService.getInstance(session).updateFollow(user, response.following ? FollowStatus.FollowStatusFollowing : response.outgoingRequest ? FollowStatus.FollowStatusRequested : FollowStatus.FollowStatusNotFollowing, true);
                // refresh reads the status from FriendshipCache again instead of using the reply
                // directly.
                refresh();
            }

            @Override
            public void onFail(ApiError error) {
                // Records the status seen before the tap.
                FeedActionService.getInstance(session).updateFollow(user, status, true);
                refresh();
            }
        };
        RequestExecutor.schedule(request);
        // The listener runs right after scheduling, before any reply arrives.
        if (this.listener instanceof View.OnClickListener) {
            ((View.OnClickListener) this.listener).onClick(view);
        }
    }
}
