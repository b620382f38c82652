package app.ui;

import android.view.View;

// A tap on the text background button moves to the next background: off, solid, frosted, then off again.
public final class BackgroundClickListener implements ClickListener {
    public final TextBackgroundController controller;

    public BackgroundClickListener(TextBackgroundController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        TextBackground current = this.controller.background != null ? this.controller.background : TextBackground.OFF;
        TextBackground[] all = TextBackground.values();
        this.controller.setBackground(all[(current.ordinal() + 1) % all.length], true);
    }
}
