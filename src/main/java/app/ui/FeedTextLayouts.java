/*
 * get keeps one instance per session in a static weak map, built on the application context, while
 * create builds an instance that is not shared. getLayout measures a feed item's child caption
 * into a StaticLayout as wide as the screen minus 32 dp. It caches the layout under the item id
 * and the selected index. A caption comes from the item's prebuilt text when there is one.
 * Otherwise it is built from a bold username plus the caption, whose hashtags and mentions become
 * clickable spans that open a modal screen. Smaller helpers colour text, add a smaller second
 * line, and cache a grey circle per item.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.hashtag.Hashtag;
import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

// A session's cache of feed caption layouts and the texts built for feed rows.
public final class FeedTextLayouts {
    /**
     * Weak keys let an instance be dropped once its session is no longer referenced elsewhere; a
     * null session also works as a key.
     */
    private static final Map<Object, FeedTextLayouts> INSTANCES = new WeakHashMap<>();

    public final Context context;
    public final Paints paints;
    public FeedActionDelegate actionDelegate;
    public final Map<String, Layout> layoutCache = new HashMap<>();
    public final Map<Object, CharSequence> usernameSpans = new HashMap<>();
    public final Map<String, CharSequence> translationLabels = new HashMap<>();
    public final Map<Object, CharSequence> attributionTexts = new HashMap<>();
    public final Map<Object, CharSequence> eventTexts = new HashMap<>();
    private final Map<Object, Drawable> facepiles = new HashMap<>();
    public final ProfileHandler handler;
    private final String userId;

    private FeedTextLayouts(Context context, UserSession session) {
        // Holding the application context stops a cached instance from keeping alive the activity
        // it was first requested from; the fallback covers a context that has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userId = session != null ? session.userId : null;
        this.paints = new Paints(this.context);
        this.handler = new ProfileHandler(this);
    }

    public static synchronized FeedTextLayouts get(Context context, UserSession session) {
        // The context is used only when the instance is first built; later calls for the same
        // session get the existing paints and resources.
        FeedTextLayouts layouts = INSTANCES.get(session);
        if (layouts == null) {
            layouts = new FeedTextLayouts(context, session);
            INSTANCES.put(session, layouts);
        }
        return layouts;
    }

    public static FeedTextLayouts create(Context context, UserSession session) {
        return new FeedTextLayouts(context, session);
    }

    public static String keyFor(FeedItem item, int selected) {
        // An item with id 42 and child 1 gets the key 42_1. Because the key is built from the id,
        // a later caption under the same id reuses the layout measured earlier.
        return item.getId() + "_" + selected;
    }

    private int textWidth() {
        // On a 1080 px screen at density 3, 32 dp is 96 px, so the width is 984. Math.max keeps
        // the width at least 1, so StaticLayout never gets zero or a negative width.
        return Math.max(1, this.context.getResources().getDisplayMetrics().widthPixels - Math.round(32 * this.context.getResources().getDisplayMetrics().density));
    }

    private Layout layout(CharSequence text, TextPaint paint) {
        CharSequence content = text == null ? "" : text;
        // A spacing multiplier of 1 with 0 extra keeps the paint's own line height, and includePad
        // false drops the font padding.
        return new StaticLayout(content, paint, textWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    public final Layout getLayout(FeedItem item, int selected) {
        String key = keyFor(item, selected);
        Layout layout = this.layoutCache.get(key);
        if (layout == null) {
            // The text measured is the selected child's caption, while the cache key uses the
            // parent item's id.
            layout = layout(getRichCaption(item.getChild(selected)), this.paints.captionPaint);
            this.layoutCache.put(key, layout);
        }
        return layout;
    }

    public final Layout captionLayout(FeedItem item, Object options) {
        // The options are not read; this always measures child 0 through the same cache.
        return getLayout(item, 0);
    }

    public final Layout getTextLayout(Object spec) {
        // The spec is reduced to its toString, so any spans it carries are lost, and the result is
        // not cached.
        return layout(spec == null ? null : spec.toString(), this.paints.captionPaint);
    }

    public final Layout textLayout(Object spec) {
        return getTextLayout(spec);
    }

    public final CharSequence getRichCaption(FeedItem item) {
        // An item's prebuilt text takes precedence, and its spans are used as given.
        if (item.textInfo != null && item.textInfo.text != null) {
            return item.textInfo.text;
        }
        return getPlainCaption(item);
    }

    public final CharSequence getPlainCaption(FeedItem item) {
        // With no caption the result is empty, even when the item has a username.
        if (item.caption == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (item.getUsername() != null) {
            builder.append(item.getUsername());
            // At this point the builder holds only the username, so the bold covers just that; the
            // exclusive span does not grow over the space and caption appended after it.
            builder.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        builder.append(item.caption);
        // The caption's #hashtags open their page, its @mentions the profile of that name.
        CaptionBuilder links = new CaptionBuilder(builder);
        links.linkColor = this.context.getResources().getColor(R.color.blue_5);
        links.hashtagsBold = false;
        links.mentionsBold = false;
        // substring(1) drops the leading # or @, so #sunset opens the hashtag screen for sunset
        // and @name opens the profile screen for name.
        return links.withHashtagHandler((CaptionBuilder.LinkHandler) tag -> link("app.ui.HashtagFeedFragment", "hashtag", new Hashtag(tag.substring(1))))
                .withMentionHandler((CaptionBuilder.LinkHandler) name -> link("profile", "UserDetailFragment.EXTRA_USER_NAME", name.substring(1))).build();
    }

    private ClickableSpan link(String screen, String key, Object value) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle arguments = new Bundle();
                // A Hashtag is stored as a Parcelable and any other value as a String, so a value
                // of any other type fails the cast at click time.
                if (value instanceof Hashtag) {
                    arguments.putParcelable(key, (Hashtag) value);
                } else {
                    arguments.putString(key, (String) value);
                }
                // The context is read from the clicked view at click time, so the modal launches
                // from whichever screen is showing the span.
                new ModalLauncher(ModalActivity.class, screen, arguments, view.getContext(), FeedTextLayouts.this.userId).launch(view.getContext());
            }
        };
    }

    public final Drawable getFacepileDrawable(FeedItem item) {
        // The key is the item object, so two items share a circle whenever FeedItem's equals and
        // hashCode treat them as the same.
        Drawable drawable = this.facepiles.get(item);
        if (drawable == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.LTGRAY);
            // The circle is 20 dp, which at density 2 is 40 px across.
            int size = Math.round(20 * this.context.getResources().getDisplayMetrics().density);
            circle.setSize(size, size);
            drawable = circle;
            this.facepiles.put(item, drawable);
        }
        return drawable;
    }

    public final CharSequence colorize(String text, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(colorRes)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public final CharSequence tint(String text, int colorRes) {
        return colorize(text, colorRes);
    }

    public final CharSequence withSubtitle(String title, User user) {
        return withDetail(title, user != null ? user.getUsername() : null);
    }

    public final CharSequence withDetail(String title, Object detail) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        if (detail != null) {
            int start = builder.length();
            // The detail goes on its own line at 0.8 of the title's size, and the span starts at
            // the newline, so it covers the line break too.
            builder.append('\n').append(String.valueOf(detail));
            builder.setSpan(new RelativeSizeSpan(0.8f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // The paints that caption and comment layouts are drawn with.
    public static final class Paints {
        public final TextPaint captionPaint;
        public final TextPaint commentPaint;

        Paints(Context context) {
            // The comment paint is copied from the caption paint, so it also starts anti-aliased
            // at 14 dp, which is 42 px at density 3.
            float density = context.getResources().getDisplayMetrics().density;
            this.captionPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            this.captionPaint.density = density;
            this.captionPaint.setTextSize(14 * density);
            this.commentPaint = new TextPaint(this.captionPaint);
        }
    }
}
