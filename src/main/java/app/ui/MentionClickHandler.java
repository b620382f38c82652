/*
 * Looks the token up lowercased, so the entity map needs lowercase keys. A missing listener, an
 * unknown token or an entry without a user, such as a hashtag, gives no span.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

// Makes a known @mention token clickable: a tap hands the user to the caption's link listener.
public final class MentionClickHandler implements CaptionBuilder.LinkHandler {
    public final CaptionLinkListener listener;
    public final Map entities;

    public MentionClickHandler(CaptionLinkListener listener, Map entities) {
        this.listener = listener;
        this.entities = entities;
    }

    @Override
    public ClickableSpan createSpan(String token) {
        // Values must be MentionEntry, or the cast throws.
        final MentionEntry entry = (MentionEntry) this.entities.get(token.toLowerCase());
        if (this.listener == null || entry == null || entry.user == null) {
            return null;
        }
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The user is fixed when the span is made.
                MentionClickHandler.this.listener.onMentionClick(entry.user);
            }
        };
    }
}
