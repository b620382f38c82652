/*
 * Builds a fixed row of emoji reaction buttons once, in the constructor. bind only applies the row
 * item's view binding and layout.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

import info.greensoft.igplus.R;

public final class EmojiReactionBarViewHolder extends ThreadItemViewHolder {
    public final LinearLayout emojiBar;
    private final Context mContext;

    public EmojiReactionBarViewHolder(UserSession userSession, View view, DirectThreadHost host) {
        super(view, host);
        this.mContext = view.getContext();
        this.emojiBar = (LinearLayout) view;
        EmojiReaction[] values = EmojiReaction.values();
        Resources resources = this.mContext.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.direct_in_thread_composer_emoji_width);
        // The middle argument is how many emoji widths fit into the screen width minus two side
        // margins, using integer division. For example, a 1080 px screen, 24 px margins and 120 px
        // emojis give (1080 - 48) / 120 = 8. The other arguments are 7 and the number of
        // reactions.
        int emojiCount = ColorFactory.min(7, (ViewUtils.getScreenWidth(this.mContext) - (resources.getDimensionPixelSize(R.dimen.direct_in_thread_composer_emoji_bar_side_margin) * 2)) / dimensionPixelSize, values.length);
        for (int i = 0; i < emojiCount; i++) {
            ConstrainedImageView constrainedImageView = new ConstrainedImageView(this.mContext);
            constrainedImageView.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize, ViewGroup.LayoutParams.WRAP_CONTENT));
            String unicode = values[i].getUnicode();
            constrainedImageView.setContentDescription(unicode);
            constrainedImageView.setUrl(EmojiUtil.getUrl(unicode));
            AvatarViewBuilder clickTargetHelper = new AvatarViewBuilder(constrainedImageView);
            clickTargetHelper.mSpring = ViewAnimator.defaultSpring;
            // Each emoji gets its own listener, which carries that emoji's unicode string.
            clickTargetHelper.mListener = new ReactionBarEmojiClickListener(this, unicode);
            clickTargetHelper.attach();
            this.emojiBar.addView(constrainedImageView);
            // Spacers go only between emojis, so n emojis get n - 1 spacers. Each spacer has
            // weight 1, so the leftover width is shared equally.
            if (i < emojiCount - 1) {
                // Flexible spacer between emojis.
                View view2 = new View(this.mContext);
                view2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                this.emojiBar.addView(view2);
            }
        }
    }

    @Override
    public final boolean isSwipeEnabled() {
        // Swiping is turned off for this row.
        return false;
    }

    @Override
    public final void bind(ThreadRowItem rowItem) {
        EmojiBarItem emojiBarItem = (EmojiBarItem) rowItem;
        ViewUtils.bindViews(this.emojiBar, emojiBarItem.mEmojiBar);
        ViewUtils.applyLayout(this.emojiBar, emojiBarItem.mEmojiBar);
    }
}
