package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Focus changes of the action bar search field: its background is stronger while focused. */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final ActionBarHelper actionBar;

    public SearchFocusListener(ActionBarHelper actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.mutate().setAlpha(hasFocus ? 77 : 51);
        }
    }
}
