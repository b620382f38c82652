package app.ui;

import android.view.View;

// Receives taps and long presses on a view.
public interface ClickListener extends View.OnClickListener, View.OnLongClickListener {
    @Override
    default boolean onLongClick(View view) {
        return false;
    }
}
