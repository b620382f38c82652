/*
 * Holds a process-wide singleton of text-layout helpers for feed rows: maps of layouts and spanned
 * captions and comments, two shared paints, and a width limit set from the measured profile name.
 * `buildFollowedByText` composes the "followed by" line, measuring trial text with `StaticLayout`
 * so that it stays on one line. Results are memoized in a 50-entry LRU keyed by prefix, media id
 * and width.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

import info.greensoft.igplus.R;

public final class TextLayoutCache {
    private static TextLayoutCache instance;
    public int maxWidth;
    private final LruCache cache;
    public final Map<String, Layout> layouts = new HashMap<>();
    public final Map<Object, CharSequence> spannedCaptions = new HashMap<>();
    public final Map<Object, CharSequence> spannedComments = new HashMap<>();
    public TextPaint commentPaint;
    public TextPaint captionPaint;
    public FeedActionDelegate actionDelegate;

    public TextLayoutCache() {
        // The LRU holds at most 50 entries, and only non-null results are stored in it.
        cache = new LruCache(50);
        Context context = AppContext.get();
        // Without an application context, both paints fall back to a plain anti-aliased paint.
        commentPaint = context != null ? TextPaints.createCommentPaint(context) : new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        captionPaint = context != null ? TextPaints.createCaptionPaint(context) : new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    }

    public final CharSequence buildFollowedByText(String prefix, Media media, Context context, float textSize, int width) {
        StringBuilder builder;
        int hasNames = 0;
        // The key is the plain concatenation of prefix, media id and width, so a different width
        // gives a separate entry.
        String cacheKey = prefix + media.getId() + String.valueOf(width);
        CharSequence charSequence = (CharSequence) cache.get(cacheKey);
        if (charSequence == null) {
            Resources resources = context.getResources();
            builder = new StringBuilder();
            builder.append(prefix);
            builder.append(" \u2022 ");
            builder.append(resources.getString(R.string.followed_by));
            builder.append(" ");
            int count = 0;
            // add names while the text still fits on one line
            while (count < media.getFollowedByNames().size() && measureLayout(new StringBuilder(builder).append(", ").append(media.getFollowedByNames().get(count)), context, textSize, width).getLineCount() <= 1) {
                if (count != 0) {
                    builder.append(", ");
                }
                builder.append(media.getFollowedByNames().get(count));
                count++;
            }
            // The "x more" suffix is added only when some names were shown, more followers remain,
            // and the suffix also fits on one line. For example, 5 followers with 2 names shown
            // adds the suffix for 3.
            if (count > 0 && count < media.followedByCount && measureLayout(new StringBuilder(builder).append(" ").append(StringFormatter.format(resources.getString(R.string.x_more), Integer.valueOf(media.followedByCount - count))), context, textSize, width).getLineCount() <= 1) {
                builder.append(" ").append(StringFormatter.format(resources.getString(R.string.x_more), Integer.valueOf(media.followedByCount - count)));
            }
            if (count != 0) {
                hasNames = 1;
            }
            // The prefix is measured for fit but removed from the result, so the returned text
            // starts at the bullet.
            charSequence = hasNames != 0 ? builder.delete(0, prefix.length()) : null;
            if (charSequence != null) {
                cache.put(cacheKey, charSequence);
            }
        }
        return charSequence;
    }

    public static String keyFor(FeedItem item, int selected) {
        return FeedTextLayouts.keyFor(item, selected);
    }

    /**
     * The instance is created lazily on first use, and the lock keeps concurrent callers from
     * making two.
     */
    public static synchronized TextLayoutCache getInstance() {
        TextLayoutCache result;
        synchronized (TextLayoutCache.class) {
            if (instance == null) {
                instance = new TextLayoutCache();
            }
            result = instance;
        }
        return result;
    }

    private static StaticLayout measureLayout(CharSequence text, Context context, float textSize, int width) {
        Resources resources = context.getResources();
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.density = resources.getDisplayMetrics().density;
        textPaint.setTextSize(textSize);
        // A fresh paint scaled to the display density is used, so measuring never changes the
        // shared paints.
        return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, true);
    }
}
