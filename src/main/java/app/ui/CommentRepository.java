package app.ui;

import android.text.SpannableStringBuilder;

/** Per-session access to comments and their text layout. */
public class CommentRepository {

    public static Object instance;
    public Object textOptions;

    public static Object forItem(Object p0) {
        return null;
    }

    public static SpannableStringBuilder buildFeedText(Object p0, Object p1, Object p2, Object p3, Object p4) {
        return null;
    }

    public static Object getInstance(Object p0) {
        return null;
    }

    public static Object forSession(Object p0) {
        return null;
    }
}
