package app.ui;

import android.view.View;

// A tap on a story item's camera effect attribution or its try-it-on button.
public final class EffectClickListener implements View.OnClickListener {
    private final ReelCallbacks callbacks;
    private final Media.EffectInfo effect;

    public EffectClickListener(ReelCallbacks callbacks, Media.EffectInfo effect) {
        this.callbacks = callbacks;
        this.effect = effect;
    }

    @Override
    public final void onClick(View view) {
        this.callbacks.onEffectTapped(this.effect);
    }
}
