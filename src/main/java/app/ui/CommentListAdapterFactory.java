package app.ui;

/** Makes the adapters of comment and mention lists. */
public class CommentListAdapterFactory {

    public static Object create(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }
}
