package app.ui;

import org.json.JSONArray;

public class EmojiUtil {

    public Object text;
    public JSONArray key;
    public String assetId;

    public static boolean all() {
        return false;
    }

    public static Object getEmojiUrl(String p0) {
        return null;
    }

    public static String getUrl(String p0) {
        return null;
    }

    public static String buildUrl(String p0, Object p1) {
        return null;
    }

    public Object length;

    public static String toEmoji(Object p0) {
        return null;
    }
}
