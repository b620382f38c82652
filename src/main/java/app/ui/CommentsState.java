/*
 * Works out, once per feed item, how its comment block lays out: the layout flags, whether a
 * caption leads the list, whether comments collapse, and whether all are minimized. It keeps the
 * feed item's own entry list rather than a copy, and getCaption and getComments read from that
 * shared list.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.List;

public final class CommentsState {
    private final List entries;
    public final boolean minimizeAll;
    public final int layoutFlags;
    public final boolean shouldCollapse;
    public final boolean hasCaption;

    public CommentsState(Context context, UserSession userSession, FeedItem feedItem, CarouselState startState,
                         boolean allowAutoPlay) {
        boolean showComments;
        // True when autoplay is off or the start state already autoplays.
        final boolean hideRoot = !allowAutoPlay || startState.autoPlay;
        // Selected child for carousels
        final FeedItem feedItem2 = feedItem.isCarousel() ? feedItem.getChild(startState.startIndex) : feedItem;

        // Show caption?
        final boolean showCaption = feedItem2.hasText();

        // Show translation?
        boolean translated = startState.scaleType == TranslationState.Translated;
        // Set layout flags
        this.layoutFlags = FeedFlagsResolver.resolve(hideRoot,
                showCaption,
                translated);

        // The caption, when present, is entry 0, and getComments skips it.
        this.entries = feedItem.getCommentData().entries;

        // Have caption?
        this.hasCaption = !entries.isEmpty() && ((CaptionEntry) entries.get(0)).kind == EntryKind.Caption;
        // Show comments?
        if (!feedItem.getMedia().commentsDisabled && startState.contentDescriptor != FeedSource.COMMENTS_VIEW) {
            FeedActionDelegate.prepare(userSession);
            showComments = FeedActionDelegate.isEnabled(context, feedItem);
        } else {
            showComments = false;
        }
        if (showComments) {
            // Collapses when more comments exist than are loaded. For example, a count of 10 with
            // 4 entries including a caption gives 10 > 3, so the result is true.
            this.shouldCollapse = (feedItem.getCommentCount() > entries.size() - (this.hasCaption ? 1 : 0));
            // When the theme lacks the attribute, the default false is negated, so minimizeAll
            // comes out true.
            this.minimizeAll = !feedItem.getMedia().commentsDisabled &&
                    !ThemeAttributes.getBoolean(context, R.attr.shouldMinimizeAllComments, false);
        } else {
            this.shouldCollapse = false;
            this.minimizeAll = false;
        }
    }

    public final CaptionEntry getCaption() {
        Preconditions.checkState(this.hasCaption);
        return (CaptionEntry) this.entries.get(0);
    }

    public final List getComments() {
        // subList returns a view backed by the entry list, so later changes to that list show
        // through.
        return this.entries.subList(hasCaption ? 1 : 0, this.entries.size());
    }
}
