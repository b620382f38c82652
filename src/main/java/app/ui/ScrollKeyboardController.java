package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

// Keeps a tab's Next button in sight above the keyboard: while its tab is shown, each layout change (the keyboard
// opening) scrolls the step down to the button.
public final class ScrollKeyboardController {
    private final View button;
    private final ScrollView scrollView;
    public boolean active = true;
    private View root;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (ScrollKeyboardController.this.active && ScrollKeyboardController.this.button.isShown()) {
                ScrollKeyboardController.this.scrollView.smoothScrollTo(0, ScrollKeyboardController.this.button.getBottom());
            }
        }
    };

    public ScrollKeyboardController(View button, View scrollView) {
        this.button = button;
        this.scrollView = (ScrollView) scrollView;
    }

    public void register(Activity activity) {
        this.root = activity.getWindow().getDecorView();
        this.root.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    public void unregister() {
        if (this.root != null) {
            this.root.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            this.root = null;
        }
    }
}
