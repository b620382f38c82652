package app.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;

import com.dalnera.model.hashtag.Hashtag;

// Asks for a hashtag's page header (tags/<name>/info/) with the screen's loader; the answer goes to the header.
public final class HashtagLoader {
    public final Context context;
    public final Activity activity;
    public final LoaderManager loaderManager;
    public final ReelRingState reelRingState;
    public final UserSession userSession;
    public final Hashtag hashtag;
    public final HashtagLoadCallback callback;

    public HashtagLoader(Context context, Activity activity, LoaderManager loaderManager, ReelRingState reelRingState, UserSession userSession, Hashtag hashtag, HashtagLoadCallback callback) {
        this.context = context;
        this.activity = activity;
        this.loaderManager = loaderManager;
        this.reelRingState = reelRingState;
        this.userSession = userSession;
        this.hashtag = hashtag;
        this.callback = callback;
    }

    /** Only a hashtag with a name, on a screen still shown, can be asked for. */
    public boolean checkReady() {
        return this.hashtag != null && !TextUtils.isEmpty(this.hashtag.name) && this.activity != null && !this.activity.isFinishing();
    }

    public void start() {
        this.callback.reelRingState = this.reelRingState;
        ApiRequest request = new ApiRequestBuilder(this.userSession).path("tags/%s/info/", this.hashtag.name).responseType(HashtagInfoResponse.class).build();
        request.callback = this.callback;
        TaskScheduler.schedule(this.context, this.loaderManager, request);
    }
}
