package app.ui;

/** A live co-broadcast invitation sent over the instruction bus, and the logged steps of inviting. */
public class LiveInviteEvent implements Event {
    public static final String SHARE_SHEET_OPENED = "share_sheet_opened";
    public final BroadcastState broadcast;
    public final String inviteFlag;

    public LiveInviteEvent(BroadcastState broadcast, String inviteFlag) {
        this.broadcast = broadcast;
        this.inviteFlag = inviteFlag;
    }
}
