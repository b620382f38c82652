package app.ui;

/** Per-session favorites and follow status lookups. */
public class FavoriteHelper {

    public static Object getInstance(Object p0) {
        return null;
    }

    public static Object forSession(Object p0) {
        return null;
    }

    public static Object get(Object p0) {
        return null;
    }
}
