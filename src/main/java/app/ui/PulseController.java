package app.ui;

// The tap on the top live item of explore's stories tray: the tray's listener opens the item at its position.
public final class PulseController {
    public final ReelActionListener tray;
    public final int position;

    public PulseController(ReelActionListener tray, int position) {
        this.tray = tray;
        this.position = position;
    }

    public void onClick(BaseViewHolder holder) {
        this.tray.onTrayItemClicked(null, this.position, null, holder, "explore_top_live");
    }
}
