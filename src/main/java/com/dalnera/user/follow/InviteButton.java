package com.dalnera.user.follow;

// SKELETON
public class InviteButton extends android.widget.TextView {
    public InviteButton(android.content.Context context) {
        super(context);
    }

    public InviteButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
