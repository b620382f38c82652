package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.dalnera.model.direct.DirectThreadKey;

import info.greensoft.igplus.R;

// The end of a direct thread's rename: the thread takes the answer's name, its result is posted, and a failure is said.
public final class AddToStoryViewHolderCallback extends RequestCallback<TitleUpdateResponse> {
    public final UserSession userSession;
    public final String threadId;
    public final Context context;

    public AddToStoryViewHolderCallback(UserSession userSession, String threadId, Context context) {
        this.userSession = userSession;
        this.threadId = threadId;
        this.context = context;
    }

    @Override
    public void onSuccess(TitleUpdateResponse result) {
        // The open thread shows the answer's name.
        DirectThread stored = ShareContext.getInstance(this.userSession).getThread(new DirectThreadKey(this.threadId));
        if (stored != null && result.thread != null) {
            stored.title = result.thread.title;
            EventBus.instance.post(new ThreadUpdatedEvent(stored.threadKey));
        }
        EventBus.instructionBus.post(new TitleUpdateEvent(this.threadId, TitleUpdateResult.SUCCESS));
    }

    @Override
    public void onFail(ApiError error) {
        Toast.makeText(this.context, R.string.request_error, Toast.LENGTH_SHORT).show();
        EventBus.instructionBus.post(new TitleUpdateEvent(this.threadId, TitleUpdateResult.FAIL));
    }
}
