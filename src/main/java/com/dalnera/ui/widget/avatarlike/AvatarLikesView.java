package com.dalnera.ui.widget.avatarlike;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

/**
 * A live video's likes as they come: each rises from the bottom of the view and fades, a heart ringed in the heart
 * colour around the liker's picture; in the alternate mode the hearts show without pictures, and the viewer's own like
 * takes the highlight colour.
 */
public class AvatarLikesView extends FrameLayout {
    private static final long RISE_MILLIS = 2000L;
    private boolean alternateMode;
    private int heartColor = 0xFFED4956;
    private int heartHighlightColor = 0xFFFFFFFF;

    public AvatarLikesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableAlternateMode() {
        this.alternateMode = true;
    }

    public void setHeartColor(String color) {
        this.heartColor = Color.parseColor(color);
    }

    public void setHeartHighlightColor(String color) {
        this.heartHighlightColor = Color.parseColor(color);
    }

    // A like rises: the liker's picture ringed by the heart colour (or a plain heart in the alternate mode).
    public View addLike(String avatarUrl, boolean own) {
        int size = getWidth() > 0 ? getWidth() : Math.round(40 * getResources().getDisplayMetrics().density);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(own ? this.heartHighlightColor : this.heartColor);
        View like;
        if (this.alternateMode || avatarUrl == null) {
            like = new View(getContext());
        } else {
            CircularImageView avatar = new CircularImageView(getContext());
            avatar.setUrl(avatarUrl);
            int border = size / 10;
            avatar.setPadding(border, border, border, border);
            like = avatar;
        }
        like.setBackground(ring);
        addView(like, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        final View risen = like;
        like.animate().translationY(-Math.max(getHeight() - size, size)).alpha(0.0f).setDuration(RISE_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(risen);
            }
        }).start();
        return like;
    }
}
