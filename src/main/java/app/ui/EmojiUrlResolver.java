package app.ui;

// The address of the six-wide strip of emoji images that holds an emoji, in the order of EmojiUtil.all().
public final class EmojiUrlResolver {
    private static final int STRIP = 6;

    private EmojiUrlResolver() {
    }

    public static String resolve(EmojiUtil emoji) {
        java.util.List<EmojiUtil> all = EmojiUtil.all();
        int start = emoji.index / STRIP * STRIP;
        StringBuilder key = new StringBuilder();
        for (int i = start; i < Math.min(start + STRIP, all.size()); i++) {
            key.append(i > start ? "-" : "").append(all.get(i).key);
        }
        return EmojiUtil.buildUrl(key.toString(), emoji.text);
    }
}
