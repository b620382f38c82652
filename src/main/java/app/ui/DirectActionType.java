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

    // What the sender reads under their photo or video: sent, opened, replayed or screenshot.
    public int getLabelRes() {
        switch (this) {
            case RAVEN_OPENED:
                return info.greensoft.igplus.R.string.direct_story_action_log_opened;
            case RAVEN_REPLAYED:
                return info.greensoft.igplus.R.string.direct_story_action_log_replayed;
            case RAVEN_SCREENSHOT:
                return info.greensoft.igplus.R.string.direct_story_action_log_screenshot;
            default:
                return info.greensoft.igplus.R.string.direct_story_action_log_sent;
        }
    }
}
