/*
 * Looks up each caption token in an entity map and makes a span only for entries that carry a
 * hashtag. The span passes that hashtag to the listener.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

// Makes a known #hashtag token clickable: a tap hands the hashtag to the caption's link listener.
public final class HashtagClickHandler implements CaptionBuilder.LinkHandler {
    public final CaptionLinkListener listener;
    public final Map entities;

    public HashtagClickHandler(CaptionLinkListener listener, Map entities) {
        this.listener = listener;
        this.entities = entities;
    }

    @Override
    public ClickableSpan createSpan(String token) {
        // The token is lowercased before lookup, so '#Cats' and '#cats' hit the same key; only
        // entries stored under lowercase keys can match.
        final MentionEntry entry = (MentionEntry) this.entities.get(token.toLowerCase());
        if (this.listener == null || entry == null || entry.hashtag == null) {
            // No span is made without a listener, a matching entry or a hashtag on that entry.
            return null;
        }
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // entry is captured at span creation, so the click uses that hashtag even if the
                // map changes later.
                HashtagClickHandler.this.listener.onHashtagClick(entry.hashtag);
            }
        };
    }
}
