package app.ui;

import android.view.ViewTreeObserver;

// Before a new canvas's first frame: the fixed header springs in from where it was opened (the module follows the
// spring), then this listener removes itself.
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CanvasPlayerModule module;

    public PreDrawListener(CanvasPlayerModule module) {
        this.module = module;
    }

    @Override
    public boolean onPreDraw() {
        this.module.headerView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.module.spring.addListener(this.module);
        this.module.spring.setCurrentValue(0.0d).setEndValue(1.0d);
        return true;
    }
}
