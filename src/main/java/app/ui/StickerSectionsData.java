package app.ui;

import java.util.ArrayList;
import java.util.List;

// What the story sticker tray shows: its stickers, and the pages that follow the sticker page (the emoji).
public final class StickerSectionsData {
    public final List sections;
    public final List extraSections;

    public StickerSectionsData(List sections, List extraSections) {
        this.sections = new ArrayList(sections);
        this.extraSections = extraSections;
    }
}
