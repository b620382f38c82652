/*
 * Inflates a feed comment row and binds one comment to it as a prebuilt text layout. createView
 * must run first, because it stores the CommentRowHolder in the view's tag that bind later fills.
 * bind joins the author's username in bold, a space and the comment text, then lays them out at
 * the screen's full width in 14sp text.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

// Binds one comment shown under a feed post: the author's name in bold, then the comment's text.
public final class TaggedMediaBinder {
    public final Context context;
    public final Object bindingOptions;
    public final Object commentRepository;
    public final FeedActionHandler actionHandler;
    public final boolean showLikes;
    public final boolean tappable;
    public final Object textCache;

    public TaggedMediaBinder(Context context, Object bindingOptions, Object commentRepository, FeedActionHandler actionHandler,
                             boolean showLikes, boolean tappable, Object textCache) {
        this.context = context;
        this.bindingOptions = bindingOptions;
        this.commentRepository = commentRepository;
        this.actionHandler = actionHandler;
        this.showLikes = showLikes;
        this.tappable = tappable;
        this.textCache = textCache;
    }

    /**
     * The row is inflated without being attached to the parent, so the caller adds it; the holder
     * is kept in the tag for binding.
     */
    public static View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_comment, parent, false);
        view.setTag(new CommentRowHolder(view));
        return view;
    }

    public void bind(CommentRowHolder holder, Comment comment, int flags) {
        // With both a null user and null text, the result is an empty layout.
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (comment.user != null) {
            text.append(comment.user.getUsername());
            // The bold span covers only the username, because it is set before the space and the
            // text are appended.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
            text.append(' ');
        }
        if (comment.text != null) {
            text.append(comment.text);
        }
        // The width is at least 1 pixel, so StaticLayout is never given a zero width.
        int width = Math.max(1, this.context.getResources().getDisplayMetrics().widthPixels);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // This converts 14sp to pixels; for example, a scaledDensity of 3 gives 42 pixels.
        paint.setTextSize(14 * this.context.getResources().getDisplayMetrics().scaledDensity);
        holder.commentLayout.setTextLayout(new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false));
    }
}
