package app.ui;

import android.widget.ListView;

// Fills the version 2 emoji picker's list with the palette's pages of emoji; one row shows at first.
public final class EmojiListController {
    public final UserSession session;
    public final ListView listView;
    public final EmojiPaletteAdapter adapter;
    public final int emojisPerRow;
    public final int emojiSize;

    public EmojiListController(UserSession session, ListView listView, EmojiPaletteListener listener, int emojisPerRow, int emojiSize) {
        this.session = session;
        this.listView = listView;
        this.emojisPerRow = emojisPerRow;
        this.emojiSize = emojiSize;
        this.adapter = new EmojiPaletteAdapter(listView.getContext(), listener);
        listView.setAdapter(this.adapter);
    }
}
