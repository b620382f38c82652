package app.ui;

import android.content.Context;
import android.view.View;

/** The buttons at a direct row's end: reply, options, video call, presence; a row without them keeps none shown. */
public final class RowActionButtons {
    private RowActionButtons() {
    }

    public static void bind(Context context, LazyViewStub replyStub, LazyViewStub optionStub, LazyViewStub videoCallStub,
            LazyViewStub presenceStub, boolean showReply, View.OnClickListener listener) {
        for (LazyViewStub stub : new LazyViewStub[] {optionStub, videoCallStub, presenceStub}) {
            if (stub.isInflated()) {
                stub.inflate().setVisibility(View.GONE);
            }
        }
        if (showReply || replyStub.isInflated()) {
            View reply = replyStub.inflate();
            reply.setVisibility(showReply ? View.VISIBLE : View.GONE);
            reply.setOnClickListener(listener);
        }
    }
}
