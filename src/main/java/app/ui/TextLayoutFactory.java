package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import info.greensoft.igplus.R;

// Lays out a feed post's caption ahead of drawing, at the width of the post's feedback area.
public final class TextLayoutFactory {
    public static boolean hasTextLayout(FeedItem item) {
        return item.hasText();
    }

    public static Layout createLayout(FeedItem item, int selected, TextPaint paint, Context context, FeedActionDelegate delegate) {
        FeedItem shown = item.getChild(selected);
        return layout(SpannedTextFactory.createComment(context, shown, SpanStyles.forItem(shown)), paint, context);
    }

    public static Layout createCaptionLayout(FeedItem item, int selected, TextPaint paint, Context context, FeedActionDelegate delegate) {
        FeedItem shown = item.getChild(selected);
        return layout(SpannedTextFactory.createCaption(context, shown, SpanStyles.forItem(shown)), paint, context);
    }

    private static Layout layout(CharSequence text, TextPaint paint, Context context) {
        Resources resources = context.getResources();
        int width = Math.max(1, resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelSize(R.dimen.feed_feedback_padding) * 2);
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f,
                CommentSpacing.getCommentExtraLineSpace(resources), false);
    }

    // A comment as a small post row shows it: its author (bold when asked) and its text, in the comment's own colour and
    // size when rich text is on; a collapsed comment keeps to its first lines.
    public static android.text.SpannableStringBuilder build(Context context, Comment comment, boolean translated, boolean boldUsername,
                                                            boolean collapsed, boolean richText, CommentRepository repository, TextPaint paint) {
        return repository.buildText(context, comment, boldUsername, richText, collapsed);
    }
}
