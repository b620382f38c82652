/*
 * Wraps either an emoji or a sticker, depending on which constructor built it. The type tells
 * callers which getter holds a value; the other one returns null.
 */
package app.ui;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;

// One cell of the emoji and sticker picker: an emoji or a sticker.
public final class AssetItem {
    private final AssetType type;
    private final EmojiUtil emoji;
    private final QuestionSticker sticker;

    public AssetItem(EmojiUtil emoji) {
        this.type = AssetType.EMOJI;
        this.emoji = emoji;
        this.sticker = null;
    }

    public AssetItem(QuestionSticker sticker) {
        this.type = AssetType.STICKER;
        this.emoji = null;
        this.sticker = sticker;
    }

    public AssetType getType() {
        return this.type;
    }

    public EmojiUtil getEmoji() {
        return this.emoji;
    }

    public QuestionSticker getSticker() {
        return this.sticker;
    }

    public String getUri() {
        // Only emoji have a URI, built from their asset id and text. Sticker items return null.
        return this.emoji != null ? EmojiUtil.buildUrl(this.emoji.assetId, this.emoji.text) : null;
    }

    public boolean hasOverlay() {
        // True when the emoji's first code point can take a skin tone modifier. The empty check
        // comes first so that codePointAt never throws.
        return this.emoji != null && !this.emoji.text.isEmpty()
                && UCharacter.hasBinaryProperty(this.emoji.text.codePointAt(0), UProperty.EMOJI_MODIFIER_BASE);
    }
}
