package app.ui;

// Carries out the option picked in a story's long-press menu in the reel tray.
public interface ReelOptionsListener {
    default void onOptionSelected(StoryMenuBuilder builder, CharSequence option) {
    }
}
