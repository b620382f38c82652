/*
 * Drives one picker button through state that the constructor's click handler reads later.
 * bindWithCount stores the row's StorySettings and listener, then sets the label, the activated
 * look and the minimum width. A tap before any bind does nothing. After a bind, a tap sends or
 * undoes depending on whether the bound state differs from StorySettings.NONE's.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// A recipient picker row's one-tap button (the row's inflated one_tap_button_view_stub): "Send" for a recipient
// (mode 0), "Share" for a story (mode 1), "Send" with the count of people for one send to several (mode 2); once
// picked it reads "Undo".
public final class OneTapButtonController {
    public final TextView button;
    private final int mode;
    private OneTapButtonListener listener;
    /**
     * Starts as NONE, so the click check has an unpicked state to compare against even before the
     * first bind.
     */
    private StorySettings settings = StorySettings.NONE;

    public OneTapButtonController(View container, int mode) {
        this.button = (TextView) container.findViewById(R.id.one_tap_send_button);
        this.mode = mode;
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OneTapButtonController.this.listener == null) {
                    return;
                }
                // Compares the state values, not the instances, so any settings whose state equals
                // NONE's counts as unpicked and a tap sends.
                if (OneTapButtonController.this.settings.state == StorySettings.NONE.state) {
                    OneTapButtonController.this.listener.onSend();
                } else {
                    OneTapButtonController.this.listener.onUndo();
                }
            }
        });
    }

    public void bind(StorySettings settings, OneTapButtonListener listener) {
        // A count of 0 only shows in mode 2, where the label would read with zero people.
        bindWithCount(settings, listener, 0);
    }

    public void bindWithCount(StorySettings settings, OneTapButtonListener listener, int count) {
        this.settings = settings;
        this.listener = listener;
        boolean picked = settings.state != StorySettings.NONE.state;
        this.button.setActivated(picked);
        if (picked) {
            this.button.setText(R.string.undo);
        } else if (this.mode == 1) {
            this.button.setText(R.string.share);
        } else if (this.mode == 2) {
            // With a count of 3, the one_tap_send_count format string is filled with 3.
            this.button.setText(this.button.getResources().getString(R.string.one_tap_send_count, count));
        } else {
            this.button.setText(R.string.send);
        }
        // Runs after setText so the listener measures the label just set. The listener must not be
        // null here, unlike in the tap handler, which ignores a null listener.
        this.button.setMinWidth(listener.getLabelWidth(this.button));
    }

    public void setVisible(boolean visible) {
        // INVISIBLE keeps the button's space, so hiding it does not shift the rest of the row.
        this.button.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
