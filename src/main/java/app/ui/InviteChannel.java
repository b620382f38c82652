package app.ui;

// The ways a friend can be invited, by the names the invite events give them.
public enum InviteChannel {
    SYSTEM_SHARE_SHEET("system_share_sheet"),
    WHATSAPP("whatsapp");

    private final String name;

    InviteChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
