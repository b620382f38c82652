package app.ui;

// The variants of an emoji that takes a skin tone: itself without a tone, then with each of the five tones.
public final class EmojiCatalog {
    private static final int FIRST_TONE = 0x1F3FB;
    private static final int TONE_COUNT = 5;

    public static EmojiUtil[] variantsOf(EmojiUtil emoji) {
        String base = withoutTone(emoji.text);
        int firstLength = Character.charCount(base.codePointAt(0));
        EmojiUtil[] variants = new EmojiUtil[TONE_COUNT + 1];
        variants[0] = new EmojiUtil(base);
        for (int tone = 0; tone < TONE_COUNT; tone++) {
            // The tone follows the emoji's first character.
            variants[tone + 1] = new EmojiUtil(base.substring(0, firstLength) + new String(Character.toChars(FIRST_TONE + tone)) + base.substring(firstLength));
        }
        return variants;
    }

    private static String withoutTone(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (cp < FIRST_TONE || cp >= FIRST_TONE + TONE_COUNT) {
                out.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
