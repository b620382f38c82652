package app.ui;

import android.content.Intent;

// The recipient picker's result as an activity result hands it back, when it comes by that path: its result code and data.
public final class ShareResultFallback {
    public final int resultCode;
    public final Intent data;

    public ShareResultFallback(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
