/*
 * Long-press listener for picker emoji. It inserts three copies in one call. When a container for
 * the animation exists, it also adds a 48 sp copy of the emoji there, scales it over 300 ms and
 * removes it 600 ms later.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// A long press on an emoji of the picker puts it in three times, with a large copy of it popping up over the picker.
public final class EmojiLongClickListener implements View.OnLongClickListener {
    private final EmojiPickerV1Controller controller;
    private final TextView emojiView;
    private final EmojiPickerV1Views views;

    public EmojiLongClickListener(EmojiPickerV1Controller controller, TextView emojiView, EmojiPickerV1Views views) {
        this.controller = controller;
        this.emojiView = emojiView;
        this.views = views;
    }

    @Override
    public final boolean onLongClick(View view) {
        String emoji = this.emojiView.getText().toString();
        // A single insert of the tripled text, for example three copies of one emoji, goes to the
        // comment composer.
        this.controller.callbacks.insertText(emoji + emoji + emoji);
        // Without a container, the text is still inserted but nothing pops up.
        final ViewGroup container = this.views.longPressAnimationContainer;
        if (container != null) {
            final TextView pop = new TextView(container.getContext());
            pop.setText(emoji);
            pop.setTextSize(48.0f);
            container.addView(pop);
            pop.startAnimation(EmojiPickerV1Controller.createScaleAnimation(300));
            // Removal waits 600 ms, twice the 300 ms animation, so the pop-up is gone only after
            // the animation ends. Each long press adds and later removes its own view.
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.removeView(pop);
                }
            }, 600);
        }
        // Returning true consumes the long press, so releasing the finger does not also fire the
        // click listener and insert a fourth copy.
        return true;
    }
}
