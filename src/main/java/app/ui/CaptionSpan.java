package app.ui;

import android.text.NoCopySpan;

// Marks caption text with the feed item or media it belongs to, so a tap on the text can find its post.
public final class CaptionSpan implements NoCopySpan {
    public final Object item;

    public CaptionSpan(Object item) {
        this.item = item;
    }
}
