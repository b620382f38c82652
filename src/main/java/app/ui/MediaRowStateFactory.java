package app.ui;

// Reads a visual message's row state from its view mode, its action log (what the recipients did) and, for one received,
// whether the viewer has opened it here.
public final class MediaRowStateFactory {
    private MediaRowStateFactory() {
    }

    public static MediaRowState create(DirectMessage message, User viewer) {
        boolean isMine = message.isSentBy(viewer);
        StoryActionLog log = message.getActionLog();
        boolean opened = (log != null && log.count > 0 && log.actionType != DirectActionType.RAVEN_SENT && log.actionType != DirectActionType.RAVEN_DELIVERED)
                || (!isMine && message.isSeen());
        boolean replayed = (log != null && log.count > 0 && log.actionType == DirectActionType.RAVEN_REPLAYED) || message.isExpired();
        MediaRowStateType type;
        if (message.viewMode == ReplayViewMode.KEEP_IN_CHAT) {
            type = opened ? MediaRowStateType.KEEP_IN_CHAT_SEEN : MediaRowStateType.KEEP_IN_CHAT_UNSEEN;
        } else if (message.viewMode == ReplayViewMode.ALLOW_REPLAY) {
            type = !opened ? MediaRowStateType.REPLAY_24_HOURS_UNSEEN : replayed ? MediaRowStateType.REPLAY_24_HOURS_EXPIRED : MediaRowStateType.REPLAY_24_HOURS_SEEN;
        } else {
            type = opened ? MediaRowStateType.VIEW_ONCE_SEEN : MediaRowStateType.VIEW_ONCE_UNSEEN;
        }
        return new MediaRowState(type, isMine);
    }
}
