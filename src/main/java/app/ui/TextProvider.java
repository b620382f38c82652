/*
 * One shared, stateless instance. getText reads the hashtag from the item's media and returns null
 * when there is no media, no hashtag or no name. Otherwise it returns the "following" string, a
 * space, then "#" and the name, with only the hashtag in bold.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

// Builds the hashtag line under a feed post shown because the user follows that hashtag.
public final class TextProvider {
    private static final TextProvider INSTANCE = new TextProvider();

    public static TextProvider getInstance() {
        return INSTANCE;
    }

    public CharSequence getText(Context context, FeedItem item) {
        Media media = item.getMedia();
        Hashtag hashtag = media != null ? media.hashtag : null;
        if (hashtag == null || hashtag.name == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.hashtag_info_following));
        builder.append(' ');
        // The start is taken after the space, so the bold covers "#" and the name but not the
        // lead-in words.
        int start = builder.length();
        builder.append('#').append(hashtag.name);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge from taking the bold style.
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
