package app.ui;

import android.view.View;

// The close area of the emoji picker's title: the picker slides away.
public final class EmojiHeaderClickListener implements View.OnClickListener {
    private final EmojiPickerV1Controller controller;
    private final EmojiPickerV1Views views;

    public EmojiHeaderClickListener(EmojiPickerV1Controller controller, EmojiPickerV1Views views) {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public final void onClick(View view) {
        this.controller.animateOut(this.views);
    }
}
