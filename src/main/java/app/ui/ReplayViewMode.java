package app.ui;

import info.greensoft.igplus.R;

// How a sent visual message may be viewed: once, once more as a replay, or kept in the chat.
public enum ReplayViewMode {
    ONE_VIEW("once", R.drawable.view_mode_one_view, R.color.view_mode_one_view),
    ALLOW_REPLAY("replayable", R.drawable.view_mode_allow_replay, R.color.view_mode_allow_replay),
    KEEP_IN_CHAT("permanent", R.drawable.view_mode_keep_in_chat, R.color.view_mode_keep_in_chat);

    public final String id;
    public final String replayMode;
    public final int iconRes;
    public final int colorRes;

    ReplayViewMode(String id, int iconRes, int colorRes) {
        this.id = id;
        this.replayMode = id;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }
}
