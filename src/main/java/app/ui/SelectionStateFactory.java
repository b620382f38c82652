package app.ui;

import android.content.Context;
import android.os.Bundle;

/** The selection a visual reply opens on: the message replied to. */
public final class SelectionStateFactory {
    private SelectionStateFactory() {
    }

    public static SelectionState create(DirectMessage message, Context context) {
        SelectionState state = new SelectionState();
        state.options = new Bundle();
        state.options.putString("DirectVisualReply.MESSAGE_ID", message.id);
        state.options.putString("DirectVisualReply.THREAD_ID", message.threadId);
        return state;
    }
}
