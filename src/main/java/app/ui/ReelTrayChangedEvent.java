package app.ui;

// Posted when the reels of the home tray change, so the tray redraws.
public final class ReelTrayChangedEvent implements Event {
}
