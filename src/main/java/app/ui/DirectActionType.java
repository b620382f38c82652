package app.ui;

import info.greensoft.igplus.R;

/** Kinds of direct message actions, with the label and icon an action log row shows for each. */
public enum DirectActionType {
    RAVEN_DELIVERED(R.string.direct_story_action_log_delivered, R.drawable.direct_visual_message_sent, true),
    RAVEN_SENT(R.string.direct_story_action_log_sent, R.drawable.direct_visual_message_sent, true),
    RAVEN_OPENED(R.string.direct_story_action_log_opened, R.drawable.direct_visual_message_opened, false),
    RAVEN_REPLAYED(R.string.direct_story_action_log_replayed, R.drawable.direct_visual_message_replayed, false),
    RAVEN_SCREENSHOT(R.string.direct_story_action_log_screenshot, R.drawable.screenshot_icon, false);

    private final int labelRes;
    private final int iconRes;
    // The sent and delivered icons follow the layout direction, as the message's status shows them.
    private final boolean svgIcon;

    DirectActionType(int labelRes, int iconRes, boolean svgIcon) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.svgIcon = svgIcon;
    }

    public int getStringResId() {
        return this.labelRes;
    }

    public boolean isSvgIcon() {
        return this.svgIcon;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getLabelRes() {
        return this.labelRes;
    }
}
