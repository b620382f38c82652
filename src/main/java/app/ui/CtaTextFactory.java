package app.ui;

/** Makes the texts of calls to action. */
public class CtaTextFactory {

    public static CtaTextInfo create(Object p0, Object p1, Object p2) {
        return null;
    }

    public static Object forOwner(Object p0, Object p1) {
        return null;
    }

    public static Object forMedia(Object p0, Object p1, Object p2) {
        return null;
    }
}
