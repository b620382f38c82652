package com.dalnera.hashtag.ui;

// SKELETON
public class HashtagFollowButton extends android.widget.TextView {
    public HashtagFollowButton(android.content.Context context) {
        super(context);
    }

    public HashtagFollowButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
