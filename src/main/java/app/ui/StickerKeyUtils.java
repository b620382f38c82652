package app.ui;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// The keys a story post names its animated stickers by, in the editor's order.
public final class StickerKeyUtils {
    public static List<String> of(Set<Drawable> stickers) {
        List<String> keys = new ArrayList<>();
        for (Drawable sticker : stickers) {
            keys.add(sticker.getClass().getSimpleName() + "_" + Integer.toHexString(System.identityHashCode(sticker)));
        }
        return keys;
    }
}
