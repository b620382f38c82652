package com.dalnera.ui.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

// The search bar's root: the back key, even while the keyboard shows, goes to its listener first.
public class ImeBackButtonHandlerFrameLayout extends FrameLayout {
    public Runnable backListener;

    public ImeBackButtonHandlerFrameLayout(Context context) {
        super(context);
    }

    public ImeBackButtonHandlerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (this.backListener != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.backListener.run();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
