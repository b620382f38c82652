/*
 * Builds the texts under a feed post from a FeedItem or a Media: the item's prepared caption if it
 * has one, otherwise the username followed by the caption, plus pluralized like and view counts.
 * Bold is applied through one private helper, driven either by SpanStyles.boldLinks or by an
 * explicit flag.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import info.greensoft.igplus.R;

// Builds the styled texts under a feed post: its caption, its like count and the likes of people the user follows.
public final class SpannedTextFactory {
    public static CharSequence createCaption(Context context, FeedItem item, SpanStyles styles) {
        // A prepared caption on the item wins and is returned unchanged, keeping its own spans.
        if (item.textInfo != null && item.textInfo.text != null) {
            return item.textInfo.text;
        }
        return createComment(context, item, styles);
    }

    public static CharSequence createComment(Context context, FeedItem item, SpanStyles styles) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (item.getUsername() != null) {
            builder.append(item.getUsername());
            if (styles.boldLinks) {
                // The bold span covers only the username because it is set before the space and
                // caption are appended; SPAN_EXCLUSIVE_EXCLUSIVE stops appended text from joining
                // it.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(' ');
        }
        if (item.caption != null) {
            builder.append(item.caption);
        }
        return builder;
    }

    public static CharSequence createLikeCountText(Context context, FeedItem item, SpanStyles styles) {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        return bold(context.getResources().getQuantityString(R.plurals.like_count, item.likeCount, item.likeCount), styles);
    }

    public static CharSequence createSocialLikesText(Context context, FeedItem item, SpanStyles styles) {
        // A missing primaryCount counts as zero liked-by-followed users.
        int following = item.primaryCount != null ? item.primaryCount : 0;
        int others = item.likeCount - following;
        // With likeCount 12 and primaryCount 2, others is 10 and the "and others" string gets (2,
        // 10). With others at zero or below, the short string is used with following alone.
        String text = others > 0 ? context.getString(R.string.social_likes_and_others, following, others)
                : context.getString(R.string.social_likes, following);
        return bold(text, styles);
    }

    // A post's view or like count, bold when asked.
    public static SpannableStringBuilder createViewCount(Context context, Media media, boolean bold) {
        return bold(context.getResources().getQuantityString(R.plurals.view_count, media.viewCount, media.viewCount), bold);
    }

    public static SpannableStringBuilder createLikeCount(Context context, Media media, boolean bold) {
        return bold(context.getResources().getQuantityString(R.plurals.like_count, media.likeCount, media.likeCount), bold);
    }

    private static CharSequence bold(String text, SpanStyles styles) {
        return bold(text, styles.boldLinks);
    }

    private static SpannableStringBuilder bold(String text, boolean bold) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span covers the whole text; with bold false the builder carries no span at all.
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
