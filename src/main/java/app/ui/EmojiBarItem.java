package app.ui;

import android.view.View;

/** The emoji bar's row under a thread's messages, shown while the composer's emoji bar is: it takes that bar's margins. */
public final class EmojiBarItem extends ThreadRowItem {
    public final View mEmojiBar;

    public EmojiBarItem(View emojiBar) {
        this.mEmojiBar = emojiBar;
    }
}
