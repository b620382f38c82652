/*
 * Binds a feed item's text into views: caption and comment layouts, spanned captions, like counts
 * and an inline list of comments. Most bind methods either fill the view and make it VISIBLE or
 * set it GONE when there is nothing to show, so a recycled view is shown or hidden for its current
 * item. Built layouts and spans are stored in a FeedTextLayouts or TextLayoutCache, keyed by item
 * (and selected index for layouts), and reused on later binds. bindComments and bindCommentsInline
 * share appendComments and showComments, which join the entries into newline-separated lines.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.textview.IgTextLayoutView;

import info.greensoft.igplus.R;

public final class FeedTextBinder {

    public static void appendWithSeparator(SpannableStringBuilder builder, CharSequence translated, CharSequence original) {
        // Example: ("Hola", "Hello") gives "Hola • Hello". If either is null or empty, only the
        // other is appended, and if both are empty nothing is. (char) 8226 is U+2022, the bullet.
        if (!TextUtils.isEmpty(translated) && !TextUtils.isEmpty(original)) {
            builder.append(translated);
            builder.append(" " + (char) 8226 + " ");
            builder.append(original);
        } else if (!TextUtils.isEmpty(translated)) {
            builder.append(translated);
        } else if (!TextUtils.isEmpty(original)) {
            builder.append(original);
        }
    }

    public static void bindTextLayout(FeedItem feedItem, IgTextLayoutView igTextLayoutView, int selected,
                                      FeedTextLayouts feedTextLayouts, FeedActionDelegate feedActionDelegate) {
        if (feedItem.textInfo != null) {
            Layout layout = TextLayoutFactory.createCaptionLayout(feedItem, selected,
                    feedTextLayouts.paints.captionPaint, igTextLayoutView.getContext(), feedActionDelegate);
            igTextLayoutView.setTextLayout(layout);
            igTextLayoutView.setVisibility(View.VISIBLE);
        } else {
            igTextLayoutView.setVisibility(View.GONE);
        }
    }

    public static void bindCommentLayout(Context context, FeedItem feedItem, IgTextLayoutView igTextLayoutView, int selected,
                                         boolean isMain, FeedTextLayouts feedTextLayouts, boolean isMainFeed,
                                         FeedActionDelegate actionDelegate, TextLayoutCache cache) {
        // Three paths: on the main feed without a cache, a new layout with a new paint is built on
        // every call; on the main feed with a cache, the layout is looked up or stored by key;
        // other feeds use the FeedTextLayouts cache.
        if (isMainFeed) {
            if (cache == null) {
                if (TextLayoutFactory.hasTextLayout(feedItem)) {
                    // isMain picks the comment paint; otherwise the caption paint is used.
                    igTextLayoutView.setTextLayout(TextLayoutFactory.createLayout(feedItem, selected,
                            isMain ? TextPaints.createCommentPaint(context) : TextPaints.createCaptionPaint(context),
                            context, actionDelegate));
                    igTextLayoutView.setVisibility(View.VISIBLE);
                } else {
                    igTextLayoutView.setVisibility(View.GONE);
                }
            } else if (TextLayoutFactory.hasTextLayout(feedItem)) {
                if (isMain) {
                    // On a cache miss the layout is built once with the cache's comment paint and
                    // stored, so a later bind for the same item and index reuses it.
                    String key = TextLayoutCache.keyFor(feedItem, selected);
                    Layout layout = cache.layouts.get(key);
                    if (layout == null) {
                        layout = TextLayoutFactory.createLayout(feedItem, selected, cache.commentPaint, context, cache.actionDelegate);
                        cache.layouts.put(key, layout);
                    }
                    igTextLayoutView.setTextLayout(layout);
                } else {
                    // Same lookup as the isMain branch, but a miss builds with the cache's caption
                    // paint.
                    String key = TextLayoutCache.keyFor(feedItem, selected);
                    Layout layout = cache.layouts.get(key);
                    if (layout == null) {
                        layout = TextLayoutFactory.createLayout(feedItem, selected, cache.captionPaint, context, cache.actionDelegate);
                        cache.layouts.put(key, layout);
                    }
                    igTextLayoutView.setTextLayout(layout);
                }
                igTextLayoutView.setVisibility(View.VISIBLE);
            } else {
                igTextLayoutView.setVisibility(View.GONE);
            }
        } else if (TextLayoutFactory.hasTextLayout(feedItem)) {
            Layout layout;
            if (isMain) {
                String key = FeedTextLayouts.keyFor(feedItem, selected);
                layout = feedTextLayouts.layoutCache.get(key);
                if (layout == null) {
                    layout = TextLayoutFactory.createLayout(feedItem, selected, feedTextLayouts.paints.commentPaint,
                            feedTextLayouts.context, feedTextLayouts.actionDelegate);
                    feedTextLayouts.layoutCache.put(key, layout);
                }
            } else {
                layout = feedTextLayouts.getLayout(feedItem, selected);
            }
            igTextLayoutView.setTextLayout(layout);
            igTextLayoutView.setVisibility(View.VISIBLE);
        } else {
            igTextLayoutView.setVisibility(View.GONE);
        }
    }

    public static boolean bindFeedTextLayout(NoticeViewHolder feedRowViewHolder, FeedItem itemAtPosition, int startIndex, FeedTextLayouts feedTextLayouts) {
        // A carousel is replaced by its child at startIndex, and that child's layout is then
        // requested with index 0.
        if (itemAtPosition.isCarousel()) {
            itemAtPosition = itemAtPosition.getChild(startIndex);
        }

        if (!itemAtPosition.hasText()) {
            // captionView may be null, so it is hidden only when present; false tells the caller
            // that no text was bound.
            if (feedRowViewHolder.captionView != null) {
                feedRowViewHolder.captionView.setVisibility(View.GONE);
            }
            return false;
        } else {
            feedRowViewHolder.getTextView().setTextLayout(feedTextLayouts.getLayout(itemAtPosition, 0));
            feedRowViewHolder.getTextView().setVisibility(View.VISIBLE);
            return true;
        }
    }

    public static void bindCaptionText(TextView captionView, FeedItem feedItem, FeedTextLayouts cache) {
        // Rich text takes precedence over a plain caption, and an item with neither hides the
        // view.
        if (FeedItemPredicates.hasRichText(feedItem)) {
            captionView.setText(cache.getRichCaption(feedItem));
            // LinkMovementMethod lets clickable spans in the caption receive taps.
            captionView.setMovementMethod(LinkMovementMethod.getInstance());
            captionView.setVisibility(View.VISIBLE);
        } else if (feedItem.caption != null) {
            captionView.setText(cache.getPlainCaption(feedItem));
            captionView.setMovementMethod(LinkMovementMethod.getInstance());
            captionView.setVisibility(View.VISIBLE);
        } else {
            captionView.setVisibility(View.GONE);
        }
    }

    public static void bindSpannedText(Context context, TextView textView, FeedItem item, TextLayoutCache cache) {
        CharSequence text;
        if (FeedItemPredicates.hasRichText(item)) {
            // Each kind of text is cached by item in its own map and built by SpannedTextFactory
            // on the first miss.
            text = cache.spannedCaptions.get(item);
            if (text == null) {
                text = SpannedTextFactory.createCaption(context, item, SpanStyles.forItem(item));
                cache.spannedCaptions.put(item, text);
            }
        } else {
            // Only the plain branch checks for a caption; rich text is always shown.
            if (item.caption == null) {
                textView.setVisibility(View.GONE);
                return;
            }

            text = cache.spannedComments.get(item);
            if (text == null) {
                text = SpannedTextFactory.createComment(context, item, SpanStyles.forItem(item));
                cache.spannedComments.put(item, text);
            }
        }

        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setVisibility(View.VISIBLE);
    }

    public static int getBottomPadding(FeedItem feedItem, Resources resources) {
        // Null-safe: a null item or null text info gives the normal padding.
        boolean translated = feedItem != null && feedItem.textInfo != null && feedItem.textInfo.isTranslated;
        if (translated) {
            return resources.getDimensionPixelOffset(R.dimen.feed_item_bottom_padding_with_translation);
        }
        return resources.getDimensionPixelOffset(R.dimen.feed_item_bottom_padding);
    }

    public static void bindLikesText(TextView likesView, FeedItem item, FeedTextLayouts layouts) {
        // Zero or negative counts hide the row.
        if (item.likeCount <= 0) {
            likesView.setVisibility(View.GONE);
            return;
        }
        likesView.setText(SpannedTextFactory.createLikeCountText(layouts.context, item, SpanStyles.forItem(item)));
        likesView.setVisibility(View.VISIBLE);
    }

    public static void bindLikesWithLayout(Context context, TextView likesView, FeedItem item, TextLayoutCache cache) {
        if (item.likeCount <= 0) {
            likesView.setVisibility(View.GONE);
            return;
        }
        // Items with social likes get the names-based text; the rest get the plain count.
        SpannableStringBuilder builder = new SpannableStringBuilder(FeedItemPredicates.hasSocialLikes(item)
                ? SpannedTextFactory.createSocialLikesText(context, item, SpanStyles.forItem(item))
                : SpannedTextFactory.createLikeCountText(context, item, SpanStyles.forItem(item)));
        Media media = item.getMedia();
        if (media != null && media.getFollowedByNames() != null && !media.getFollowedByNames().isEmpty()) {
            // Before layout getWidth is 0, so the screen width is used instead; for example, an
            // unmeasured view on a 1080 px wide screen passes 1080.
            int width = likesView.getWidth() > 0 ? likesView.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
            CharSequence followedBy = cache.buildFollowedByText(builder.toString(), media, context, likesView.getTextSize(), width);
            // The follower text is appended only when the cache returns one; null adds nothing.
            if (followedBy != null) {
                builder.append(followedBy);
            }
        }
        likesView.setText(builder);
        likesView.setMovementMethod(LinkMovementMethod.getInstance());
        likesView.setVisibility(View.VISIBLE);
    }

    public static void bindCommentsInline(FeedItem item, TextView commentsView, int flags, FeedTextLayouts layouts,
                                          CommentRepository repository) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The caption entry is included only when the CAPTION bit of flags is clear.
        appendComments(builder, item, (flags & FeedFlagsResolver.CAPTION) == 0);
        showComments(commentsView, builder);
    }

    public static void bindComments(Context context, FeedItem item, TextView commentsView, int flags, boolean muted,
                                    FeedTextLayouts layouts, boolean likesEnabled, CommentRepository repository,
                                    TextLayoutCache cache) {
        // Muted rows and items with comments turned off hide the block before any text is built.
        if (muted || item.getMedia().commentsDisabled) {
            commentsView.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int loaded = item.getCommentData().entries.size();
        // The count is compared with all loaded entries, caption included. Example: 12 comments
        // with 3 entries loaded prepends the "view all" plural for 12, and the loaded entries
        // follow on the next line.
        if (item.getCommentCount() > loaded) {
            builder.append(context.getResources().getQuantityString(R.plurals.view_all_comments, item.getCommentCount(), item.getCommentCount()));
        }
        appendComments(builder, item, (flags & FeedFlagsResolver.CAPTION) == 0);
        showComments(commentsView, builder);
    }

    private static void appendComments(SpannableStringBuilder builder, FeedItem item, boolean withCaption) {
        // Entries that are neither Comment nor CaptionEntry are skipped, as are lines that come
        // out empty.
        for (Object entry : item.getCommentData().entries) {
            CharSequence line = null;
            if (entry instanceof Comment) {
                Comment comment = (Comment) entry;
                SpannableStringBuilder text = new SpannableStringBuilder();
                // The bold span covers only the username; a comment without a user or username
                // shows its text alone.
                if (comment.user != null && comment.user.getUsername() != null) {
                    text.append(comment.user.getUsername());
                    text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.append(' ');
                }
                // A comment with null text still yields its username line.
                line = comment.text != null ? text.append(comment.text) : text;
            } else if (entry instanceof CaptionEntry && withCaption) {
                line = ((CaptionEntry) entry).text;
            }
            if (!TextUtils.isEmpty(line)) {
                // A newline goes only between lines, so the result has no leading or trailing
                // break.
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(line);
            }
        }
    }

    private static void showComments(TextView commentsView, CharSequence text) {
        // Null or empty text hides the view.
        if (TextUtils.isEmpty(text)) {
            commentsView.setVisibility(View.GONE);
            return;
        }
        commentsView.setText(text);
        commentsView.setMovementMethod(LinkMovementMethod.getInstance());
        commentsView.setVisibility(View.VISIBLE);
    }
}
