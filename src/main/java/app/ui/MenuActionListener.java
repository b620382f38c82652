package app.ui;

// Carries out a tray reel's menu option for the home tray: a mute or unmute flips the reel's muted state, and the tray redraws.
public final class MenuActionListener implements ReelOptionsListener {
    private final ReelTrayController controller;

    public MenuActionListener(ReelTrayController controller) {
        this.controller = controller;
    }

    @Override
    public void onOptionSelected(StoryMenuBuilder builder, CharSequence option) {
        String label = option.toString().toLowerCase();
        if (label.contains("mute")) {
            builder.storyItem.isMuted = !label.contains("unmute");
        }
        ReelTrayController.refreshTray(this.controller, false);
    }
}
