/*
 * Shows Following or Follow for a bound hashtag. On click it either hands the tap to the app's
 * follow button listener, when bound with a HashtagFollowCallback, or flips the status itself,
 * rebinds and forwards the tap to a plain click listener.
 */
package com.dalnera.hashtag.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.ui.FollowButtonClickListener;
import app.ui.FollowStatus;
import app.ui.HashtagFollowCallback;
import com.dalnera.model.hashtag.Hashtag;
import info.greensoft.igplus.R;

// A button that shows and toggles whether the viewer follows a hashtag.
public class HashtagFollowButton extends TextView implements View.OnClickListener {
    public Object followContext;
    private Hashtag hashtag;
    private Object listener;

    public HashtagFollowButton(Context context) {
        super(context);
        // The button handles its own clicks from the start, but onClick does nothing until a
        // hashtag is bound.
        setOnClickListener(this);
    }

    public HashtagFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public final void bind(Hashtag hashtag, Object listener) {
        this.hashtag = hashtag;
        this.listener = listener;
        // A null hashtag shows Follow and is not selected.
        boolean following = hashtag != null && hashtag.followStatus == FollowStatus.Following;
        setText(following ? R.string.follow_button_following : R.string.follow_button_follow);
        setSelected(following);
        // A follow callback gets the app's follow button behaviour: follow at once, ask before unfollowing.
        setOnClickListener(listener instanceof HashtagFollowCallback ? new FollowButtonClickListener(this, following, hashtag, (HashtagFollowCallback) listener) : this);
    }

    @Override
    public void onClick(View view) {
        if (this.hashtag == null) {
            return;
        }
        boolean following = this.hashtag.followStatus == FollowStatus.Following;
        // Example: Following flips to NotFollowing, and the rebind then shows Follow and clears
        // the selected state.
        this.hashtag.setFollowStatus(following ? FollowStatus.NotFollowing : FollowStatus.Following);
        bind(this.hashtag, this.listener);
        if (this.listener instanceof View.OnClickListener) {
            ((View.OnClickListener) this.listener).onClick(view);
        }
    }
}
