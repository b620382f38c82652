package com.dalnera.user.follow;

// SKELETON
public class FollowButton extends android.widget.TextView {
    public FollowButton(android.content.Context context) {
        super(context);
    }

    public FollowButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
