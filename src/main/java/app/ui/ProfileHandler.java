package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

// Lays out the captions of a loaded profile page ahead of binding; message 0 carries the items.
public final class ProfileHandler extends Handler {
    private final FeedTextLayouts layouts;

    public ProfileHandler(FeedTextLayouts layouts) {
        super(Looper.getMainLooper());
        this.layouts = layouts;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0 && message.obj instanceof List) {
            for (Object item : (List) message.obj) {
                if (item instanceof FeedItem) {
                    this.layouts.getLayout((FeedItem) item, 0);
                }
            }
        }
    }
}
