/*
 * Styles the given builder in place and returns that same builder. build, or its alias apply,
 * first fills an empty text from fallbackText and then lays spans over the whole text. It then
 * styles @mention and #hashtag matches, and last of all URL matches. Settings live in public
 * fields and in chained setters, several of which are aliases that set the same field. A matched
 * token gets its own colour span on top of the whole-text one rather than replacing it.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Styles a caption: colour, bold and underline for the whole text, and coloured @mentions, #hashtags and links.
public final class CaptionBuilder {
    private static final Pattern MENTION = Pattern.compile("@[\\w.]+");
    /**
     * A hashtag takes word characters only, so '#tag-x' matches just '#tag'.
     */
    private static final Pattern HASHTAG = Pattern.compile("#[\\w]+");

    public final SpannableStringBuilder text;
    /**
     * This is consulted only when it is an EntityMatcher; it then rejects mention and hashtag
     * matches whose range it does not accept.
     */
    public final Object spanFactory;
    public CharSequence fallbackText;
    public boolean bold;
    public boolean boldLinks;
    public boolean mentionsBold = true;
    public boolean hashtagsBold = true;
    public boolean underline;
    public boolean underlined;
    public boolean useLinkColor = true;
    public boolean clickable = true;
    public boolean linkifyMentions = true;
    public boolean linkifyHashtags = true;
    public boolean linkifyUrls;
    public int color;
    public int textColor;
    public int linkColor;
    public int pressedLinkColor;
    public int mentionColor;
    public int hashtagColor;
    public int urlColor;
    public Object clickListener;
    public Object urlClickListener;
    private Object mentionListener;
    private Object hashtagListener;
    private Object threadContext;
    private final List<Object> wholeTextSpans = new ArrayList<>();

    // Makes the click span of a matched @mention or #hashtag token, or null to leave it unlinked.
    public interface LinkHandler {
        ClickableSpan createSpan(String token);
    }

    public CaptionBuilder(SpannableStringBuilder text) {
        this(text, null);
    }

    public CaptionBuilder(SpannableStringBuilder text, Object spanFactory) {
        this.text = text;
        this.spanFactory = spanFactory;
    }

    public CaptionBuilder withSpan(Object span) {
        this.wholeTextSpans.add(span);
        return this;
    }

    public CaptionBuilder span(Object span) {
        return withSpan(span);
    }

    public CaptionBuilder clickSpan(Object span) {
        return withSpan(span);
    }

    public CaptionBuilder setMentionClickListener(Object listener) {
        this.mentionListener = listener;
        return this;
    }

    public CaptionBuilder withMentionLinks(Object listener) {
        return setMentionClickListener(listener);
    }

    public CaptionBuilder withMentionHandler(Object handler) {
        return setMentionClickListener(handler);
    }

    public CaptionBuilder setHashtagClickListener(Object listener) {
        this.hashtagListener = listener;
        return this;
    }

    public CaptionBuilder withHashtagLinks(Object listener) {
        return setHashtagClickListener(listener);
    }

    public CaptionBuilder withHashtagHandler(Object handler) {
        return setHashtagClickListener(handler);
    }

    public CaptionBuilder withThread(Object threadContext) {
        this.threadContext = threadContext;
        return this;
    }

    public SpannableStringBuilder apply() {
        return build();
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder sb = this.text;
        // The fallback goes only into an empty builder. length is read after it, so the whole-text
        // spans cover the fallback as well.
        if (sb.length() == 0 && this.fallbackText != null) {
            sb.append(this.fallbackText);
        }
        int length = sb.length();
        // Whole-text spans are set EXCLUSIVE_EXCLUSIVE over 0 to length, so text appended to the
        // builder later is not covered by them.
        for (Object span : this.wholeTextSpans) {
            sb.setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // color takes precedence over textColor. For example, color 0 with textColor 0xFF262626
        // uses the second; zero in both leaves the text without a colour span.
        int wholeColor = this.color != 0 ? this.color : this.textColor;
        if (wholeColor != 0) {
            sb.setSpan(new ForegroundColorSpan(wholeColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (this.bold) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (this.underline || this.underlined) {
            sb.setSpan(new UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Mentions are styled when linkifying is on or a listener is set. A listener that is not a
        // LinkHandler still gets colour and bold but no click span.
        if (this.linkifyMentions || this.mentionListener != null) {
            styleMatches(sb, MENTION, this.mentionColor, this.mentionsBold || this.boldLinks);
        }
        if (this.linkifyHashtags || this.hashtagListener != null) {
            styleMatches(sb, HASHTAG, this.hashtagColor, this.hashtagsBold || this.boldLinks);
        }
        // A link handler given as the click listener makes the URLs' spans; else they open as plain URL spans.
        Object urlHandler = this.urlClickListener != null ? this.urlClickListener : this.clickListener;
        // URL matching runs when linkifyUrls is set or some handler exists. clickListener stands
        // in when urlClickListener is null.
        if (this.linkifyUrls || urlHandler != null) {
            Matcher matcher = Patterns.WEB_URL.matcher(sb);
            while (matcher.find()) {
                String url = matcher.group();
                if (this.clickable) {
                    String fullUrl = url.contains("://") ? url : "http://" + url;
                    Object urlSpan = urlHandler instanceof LinkHandler ? ((LinkHandler) urlHandler).createSpan(fullUrl) : new URLSpan(fullUrl);
                    // A LinkHandler may return null to leave that URL without a click span; the
                    // URL is still coloured below.
                    if (urlSpan != null) {
                        sb.setSpan(urlSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // urlColor falls back to linkColor here without checking useLinkColor, unlike
                // mentions and hashtags.
                int urlShade = this.urlColor != 0 ? this.urlColor : this.linkColor;
                if (urlShade != 0) {
                    sb.setSpan(new ForegroundColorSpan(urlShade), matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sb;
    }

    private void styleMatches(SpannableStringBuilder sb, Pattern pattern, int ownColor, boolean boldMatch) {
        // A match's shade is its own colour if nonzero, else linkColor when useLinkColor is set,
        // else zero, which means no colour span.
        int shade = ownColor != 0 ? ownColor : (this.useLinkColor ? this.linkColor : 0);
        Matcher matcher = pattern.matcher(sb);
        while (matcher.find()) {
            // This check runs before any span is set, so a match the matcher rejects gets no link,
            // colour or bold.
            if (this.spanFactory instanceof EntityMatcher && !((EntityMatcher) this.spanFactory).matches(matcher.start(), matcher.end())) {
                continue;
            }
            // Comparing by identity works because the only patterns passed in are the two static
            // constants.
            Object handler = pattern == MENTION ? this.mentionListener : this.hashtagListener;
            // When the builder is not clickable, or the handler is not a LinkHandler, no click
            // span is made, but colour and bold below still apply.
            ClickableSpan link = this.clickable && handler instanceof LinkHandler ? ((LinkHandler) handler).createSpan(matcher.group()) : null;
            if (link != null) {
                sb.setSpan(link, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (shade != 0) {
                sb.setSpan(new ForegroundColorSpan(shade), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (boldMatch) {
                sb.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
