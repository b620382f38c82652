package app.ui;

import android.content.Intent;

// The recipient picker's result, handed to the story editor's state change: its result code and data.
public final class ShareResult {
    public final int resultCode;
    public final Intent data;

    public ShareResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
