package app.ui;

import android.view.View;

// The action bar's back arrow on a step of the business conversion: the same as the back key.
public final class ActionBarBackListener implements View.OnClickListener {
    private final BackPressable screen;

    public ActionBarBackListener(BackPressable screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.onBackPressed();
    }
}
