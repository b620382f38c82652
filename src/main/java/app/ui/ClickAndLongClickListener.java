package app.ui;

import android.view.View;

// A ClickListener that ignores whichever of tap and long press its subclass does not handle.
public abstract class ClickAndLongClickListener implements ClickListener {
    @Override
    public void onClick(View view) {
        onItemClick(view);
        onSingleTap(view);
    }

    @Override
    public boolean onLongClick(View view) {
        return onLongPress(view);
    }

    public void onSingleTap(View view) {
    }

    public boolean onLongPress(View view) {
        return false;
    }
}
