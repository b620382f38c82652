/*
 * Turns hashtags and mentions in a caption-like text into colored, clickable spans, limited to the
 * entities the server supplied. The supplied entries are keyed as "@username" or "#name". Tokens
 * found in the text are kept only when their text matches a key. The kept ranges are then handed
 * to a `CaptionBuilder`, together with click handlers that look entries up in the same map.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HashtagEntityLinker {
    public static void linkEntities(Context context, CaptionLinkListener listener, List entities, SpannableStringBuilder builder) {
        // A null or empty entity list leaves the builder untouched.
        if (entities != null && !entities.isEmpty()) {
            Map byKey = new HashMap();
            for (MentionEntry entry : (List<MentionEntry>)entities) {
                // If two entries produce the same key, the later one replaces the earlier.
                byKey.put(entry.type == EntityType.USER ? "@" + entry.user.username : "#" + entry.hashtag.name, entry);
            }
            String text = builder.toString();
            List hashtagRanges = filterKnownEntities(text, byKey, TextTokenizer.findHashtags(text));
            List mentionRanges = filterKnownEntities(text, byKey, TextTokenizer.findMentions(text));
            EntityRanges ranges = new EntityRanges();
            ranges.hashtags = (List)NullChecks.checkNotNull((Object)hashtagRanges);
            ranges.mentions = (List)NullChecks.checkNotNull((Object)mentionRanges);
            
            EntityMatcher spanFactory = new EntityMatcher(ranges);
            // Hashtags and mentions share this one color and are drawn not bold.
            int color = ColorResolver.getColor(context, R.color.bioTextEntityFontColor);
            
            CaptionBuilder linkerBuilder = new CaptionBuilder(builder, spanFactory);
            linkerBuilder.hashtagsBold = false;
            linkerBuilder.hashtagColor = color;
            linkerBuilder.mentionsBold = false;
            linkerBuilder.mentionColor = color;
            linkerBuilder.withHashtagHandler(new HashtagClickHandler(listener, byKey)).withMentionHandler(new MentionClickHandler(listener, byKey)).apply();
        }
    }

    private static List filterKnownEntities(String text, Map entityMap, List ranges) {
        List filtered = new ArrayList();
        for (TextRange range : (List<TextRange>)ranges) {
            // Only the range text is lowercased, not the keys. A token is kept only when a key
            // equals its lowercase form, so "#Cats" in the text matches the key "#cats".
            if (entityMap.containsKey(text.substring(range.start, range.end).toLowerCase())) {
                filtered.add(range);
            }
        }
        return filtered;
    }
}
