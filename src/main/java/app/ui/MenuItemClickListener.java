package app.ui;

import android.content.DialogInterface;

// Hands the option tapped in a tray reel's menu to the menu's action listener.
public final class MenuItemClickListener implements DialogInterface.OnClickListener {
    private final StoryMenuBuilder builder;

    public MenuItemClickListener(StoryMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CharSequence[] options = StoryMenuBuilder.buildOptions(this.builder);
        if (which >= 0 && which < options.length && this.builder.actionListener != null) {
            this.builder.actionListener.onOptionSelected(this.builder, options[which]);
        }
    }
}
