/*
 * Shows a user's avatar and username in a vertical layout and paints a reaction icon over a bottom
 * corner of the avatar. The constructor inflates the children and reads the icon's size and inset
 * from resources; bind supplies the icon, picture and name; onLayout positions the icon against
 * the avatar, and dispatchDraw paints it over the children. bind must run before the first layout
 * or draw, because both use the icon drawable without a null check.
 */
package com.dalnera.reels.feedback;

import app.ui.ColorResolver;
import app.ui.LayoutDirectionUtils;
import app.ui.User;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

/**
 * A view that contains an avatar image and a username. A reaction icon is drawn over a bottom
 * corner of the avatar image.
 */
public class FeedbackAvatarView extends LinearLayout {
    public final CircularImageView avatarView;
    public final TextView usernameView;
    private Drawable iconDrawable;
    public int iconMarginVertical;
    private int iconPadding;
    private int iconSize;

    public FeedbackAvatarView(final Context context) {
        this(context, null);
    }

    public FeedbackAvatarView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FeedbackAvatarView(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.story_reaction_avatar, this);
        avatarView = (CircularImageView) findViewById(R.id.reaction_avatar_view);
        usernameView = (TextView) findViewById(R.id.reaction_username);
        iconSize = context.getResources().getDimensionPixelOffset(R.dimen.story_reaction_icon_size);
        iconPadding = context.getResources().getDimensionPixelOffset(R.dimen.story_reaction_icon_padding);
        iconMarginVertical = context.getResources().getDimensionPixelOffset(R.dimen.story_reaction_icon_margin_vertical);
    }

    /**
     * Only the drawable reference is stored here; its bounds are set in onLayout, so a bind made
     * after layout gets this view's bounds only on the next layout pass.
     */
    public final void bind(final User user, final int icon) {
        iconDrawable = ColorResolver.getDrawable(getContext(), icon);
        avatarView.setUrl(user.getProfilePicUrl());
        usernameView.setText(user.getUsername());
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        // Children are drawn first so the icon, drawn afterwards, overlaps the avatar picture
        // instead of being hidden under it.
        super.dispatchDraw(canvas);
        iconDrawable.draw(canvas);
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int iconLeft, iconRight;
        // In right-to-left layouts the icon hugs the avatar's left edge, otherwise its right edge,
        // inset by iconPadding either way; e.g. left-to-right with avatar right 200, padding 4 and
        // size 24 gives right 196 and left 172.
        if (LayoutDirectionUtils.isRtl(getContext())) {
            iconLeft = avatarView.getLeft() + iconPadding;
            iconRight = iconLeft + iconSize;
        } else {
            iconRight = avatarView.getRight() - iconPadding;
            iconLeft = iconRight - iconSize;
        }
        // Vertically the icon hangs past the avatar's bottom by iconPadding: avatar bottom 150
        // gives icon bottom 154 and top 130.
        final int iconBottom = avatarView.getBottom() + iconPadding;
        final int iconTop = iconBottom - iconSize;
        iconDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
    }
}
