package app.ui;

/** State of the expiring media first-use hint. */
public class ExpiringMediaNux {

    public Tooltip tooltip;

    public static Tooltip showSendTooltip(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }

    public Object maybeShow(Object p0, Object p1, Object p2, Object p3, Object p4) {
        return null;
    }
}
