/*
 * Binds the wave feature on a comment row for a single joined user. When waveState is 0,
 * bindWaveButton switches the row to a success message with an emoji and hides the button.
 * Otherwise it shows a wave button with a click listener and measures the row, which may force the
 * comment text onto a single ellipsized line. The width it compares against is kept in the static
 * cachedWidth, which every row shares.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class WaveCommentBinder {
    public static int cachedWidth;

    public static void bindComment(WaveViewHolder holder, CommentItem comment, String text) {
        holder.headerText.setText(comment.text);
        ((CommentViewHolder) holder).commentText.setText(text);
        holder.headerText.setVisibility(View.VISIBLE);
        ((CommentViewHolder) holder).commentText.setVisibility(View.VISIBLE);
        holder.headerText.setTypeface(Typeface.DEFAULT);
    }

    public static void bindWaveButton(final WaveViewHolder holder, final CommentItem comment, boolean enableWaveButton, final LiveCommentsView listener) {
        // Returns unless the button is enabled, the comment is SingleUserJoined for exactly one
        // user, and the LIVE_WAVE flag is on.
        if (!enableWaveButton || comment.getType() != CommentType.SingleUserJoined || comment.joinedCount != 1 || !ExperimentFlags.LIVE_WAVE.getValue().booleanValue()) {
            return;
        }
        if (comment.waveState == 0) {
            ((CircularImageView) holder.emojiStub.getView()).setUrl(EmojiUtil.getEmojiUrl("\ud83d\udc4b"));
            holder.emojiStub.getView().setVisibility(View.VISIBLE);
            bindComment(holder, comment, ((CommentViewHolder) holder).commentText.getResources().getString(R.string.live_wave_broadcaster_success_text, comment.getUser().getUsername()));
            // The button and the secondary view are hidden only if they were inflated earlier.
            if (holder.waveButtonStub.isInflated()) {
                holder.waveButtonStub.getView().setVisibility(View.GONE);
            }
            if (holder.secondaryStub.isInflated()) {
                holder.secondaryStub.getView().setVisibility(View.GONE);
            }
            return;
        }
        View waveButton = holder.waveButtonStub.getView();
        TextView waveButtonText = (TextView) waveButton.findViewById(R.id.iglive_comment_wave_button);
        Resources r = waveButtonText.getResources();
        waveButtonText.setText(r.getString(R.string.live_wave_button_text_with_emoji, new Object[]{"\ud83d\udc4b"}));
        waveButton.setVisibility(View.VISIBLE);
        waveButton.setOnClickListener(new WaveClickListener(waveButton, comment, listener, holder));

        // Width is fixed to the row's max with EXACTLY mode, height is unspecified,
        // so the button width reflects the current text.
        holder.rowView.measure(View.MeasureSpec.makeMeasureSpec(holder.maxWidth, View.MeasureSpec.EXACTLY), 0);
        boolean widthChanged = cachedWidth != waveButton.getMeasuredWidth();
        // On the first bind cachedWidth is 0. The container is then measured with its comment text
        // cleared and both specs 0 (UNSPECIFIED), that button width is cached, and the text is
        // restored. widthChanged then compares the cached width with the row measurement: for
        // example, 180 px in the row against 240 px alone caches 240 and marks a change.
        if (cachedWidth == 0) {
            int w = waveButton.getMeasuredWidth();
            // Measure the container without text to learn the button's natural width.
            CharSequence hackyText = ((CommentViewHolder) holder).commentText.getText();
            ((CommentViewHolder) holder).commentText.setText("");
            ((CommentViewHolder) holder).containerView.measure(0, 0);
            cachedWidth = waveButton.getMeasuredWidth();
            ((CommentViewHolder) holder).commentText.setText(hackyText);
            widthChanged = cachedWidth != w;
        }

        boolean onEllipsis = widthChanged;
        // When the widths differ, the text container gets weight 1 and width 0, so it takes only
        // the leftover space and its single ellipsized line shrinks instead of the button.
        if (onEllipsis) {
            ((CommentViewHolder) holder).commentText.setSingleLine(true);
            ((CommentViewHolder) holder).commentText.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams commentLayoutParams = (LinearLayout.LayoutParams)
                    ((CommentViewHolder) holder).textContainer.getLayoutParams();
            commentLayoutParams.weight = 1.0F;
            commentLayoutParams.width = 0;
            ((CommentViewHolder) holder).textContainer.setLayoutParams(commentLayoutParams);
        }
    }
}
