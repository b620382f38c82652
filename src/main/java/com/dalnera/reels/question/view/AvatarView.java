/*
 * Draws an AvatarDrawable3 that fills the view and, when one is set, a badge drawable over the
 * view's bottom-right third. The view registers as the avatar's callback and claims it in
 * verifyDrawable, so the avatar can make the view redraw, for example when its picture changes.
 */
package com.dalnera.reels.question.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.ui.AvatarDrawable3;
import app.ui.User;

// The round picture of who asked or answers a story question, with a coloured ring and an optional badge.
public class AvatarView extends View {
    public final AvatarDrawable3 avatarDrawable = new AvatarDrawable3();
    private Drawable badgeDrawable;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp ring width in pixels; density 3.0 gives 6 px.
        this.avatarDrawable.strokeWidth = Math.round(2 * getResources().getDisplayMetrics().density);
        // Paired with verifyDrawable: View honours a drawable's invalidation requests only for
        // drawables it claims.
        this.avatarDrawable.setCallback(this);
    }

    public void setAvatarUser(User user) {
        this.avatarDrawable.setUser(user);
    }

    public void setAvatarUrl(String url) {
        this.avatarDrawable.setUrl(url);
    }

    public void setStrokeColor(int color) {
        this.avatarDrawable.setStrokeColor(color);
    }

    public void setBadgeDrawable(Drawable badge) {
        this.badgeDrawable = badge;
        // The badge has no callback to this view, so the view redraws itself here.
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this check, invalidations from the avatar would be ignored and its picture would
        // not refresh.
        return who == this.avatarDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.avatarDrawable.setBounds(0, 0, getWidth(), getHeight());
        this.avatarDrawable.draw(canvas);
        if (this.badgeDrawable != null) {
            // The badge is a third of the width, anchored to the bottom-right corner; a 90×90 px
            // view gets a badge from (60,60) to (90,90).
            int size = getWidth() / 3;
            this.badgeDrawable.setBounds(getWidth() - size, getHeight() - size, getWidth(), getHeight());
            this.badgeDrawable.draw(canvas);
        }
    }
}
