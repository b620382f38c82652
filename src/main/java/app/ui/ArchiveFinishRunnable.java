package app.ui;

// Takes the progress dialog of the story settings menu's archive save away once the save is over.
public final class ArchiveFinishRunnable implements Runnable {
    public final ReelSettingsMenu menu;

    public ArchiveFinishRunnable(ReelSettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        PopupManager.dismiss(this.menu.dialogFactory);
    }
}
