package app.ui;

import android.view.View;
import android.widget.TextView;

// A tap on an emoji of the picker puts it into the comment.
public final class EmojiClickListener implements View.OnClickListener {
    private final EmojiPickerV1Controller controller;
    private final TextView emojiView;

    public EmojiClickListener(EmojiPickerV1Controller controller, TextView emojiView) {
        this.controller = controller;
        this.emojiView = emojiView;
    }

    @Override
    public final void onClick(View view) {
        this.controller.callbacks.insertText(this.emojiView.getText().toString());
    }
}
