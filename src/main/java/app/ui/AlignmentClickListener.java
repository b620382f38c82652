package app.ui;

import android.view.View;

// A tap on the alignment button moves the text to the next alignment: left, center, right, then left again.
public final class AlignmentClickListener implements ClickListener {
    public final TextAlignmentController controller;

    public AlignmentClickListener(TextAlignmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        TextAlignment[] all = TextAlignment.values();
        this.controller.setAlignment(all[(this.controller.alignment.ordinal() + 1) % all.length]);
    }
}
