package app.ui;

import android.support.v4.app.FragmentActivity;

import java.util.List;

// The linked post's details have come: its insights open; a post that can't be had is told with the request error.
public final class InsightsCallback extends RequestCallback {
    public final InsightsLinkHandler handler;
    public final UserSession session;
    public final FragmentActivity activity;

    public InsightsCallback(InsightsLinkHandler handler, UserSession session, FragmentActivity activity) {
        this.handler = handler;
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        List items = ((FeedResponse) response).items;
        if (items.isEmpty()) {
            onFail(new ApiError(response));
            return;
        }
        InsightsNavigator.openPost(this.session, ((Media) items.get(0)).getId(), this.activity);
    }

    @Override
    public void onFail(ApiError error) {
        ToastHelper.show(this.activity, info.greensoft.igplus.R.string.error_msg);
    }
}
