package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// The token row's main-thread handler: message 1, sent just after the search field lost focus, updates its visibility.
public final class ScrollHandler extends Handler {
    public final RecipientTokenInput input;

    public ScrollHandler(RecipientTokenInput input) {
        super(Looper.getMainLooper());
        this.input = input;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1 && this.input.rootView != null) {
            RecipientTokenInput.updateSearchVisibility(this.input);
        }
    }
}
