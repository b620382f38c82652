package app.ui;

/** Kinds of direct message actions. */
public enum DirectActionType {
    RAVEN_DELIVERED,
    RAVEN_SENT,
    RAVEN_OPENED,
    RAVEN_REPLAYED,
    RAVEN_SCREENSHOT;


    public String getStringResId() {
        return null;
    }

    public boolean isSvgIcon() {
        return false;
    }

    public int getIconRes() {
        return 0;
    }

    public int getLabelRes() {
        return 0;
    }
}
