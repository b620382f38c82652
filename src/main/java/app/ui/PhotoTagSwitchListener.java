/*
 * Saves the switch's new state on the feed item at once, then POSTs unhide or hide for the post's
 * id. The controller's pendingRequests counter tracks requests in flight. A failure rolls the item
 * and the switch back only while this request is the only one counted, so a failing older request
 * cannot undo a newer choice.
 */
package app.ui;

import android.widget.CompoundButton;

// The show-on-profile switch: shows or hides the post among the user's photos of them; when the last request in flight fails, the switch goes back.
public final class PhotoTagSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PhotosOfYouMenuController controller;
    public final FeedItem feedItem;

    public PhotoTagSwitchListener(PhotosOfYouMenuController controller, FeedItem feedItem) {
        this.controller = controller;
        this.feedItem = feedItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, final boolean isChecked) {
        this.feedItem.photoOfYouEnabled = isChecked;
        ApiRequestBuilder builder = new ApiRequestBuilder(this.controller.session);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPathFormat(isChecked ? "usertags/%s/unhide_from_profile/" : "usertags/%s/hide_from_profile/", this.feedItem.getMedia().getId())
                .setResponseType(ApiResponse.class).build();
        // The counter goes up before the request is scheduled, so its callbacks always find this
        // request in the count.
        this.controller.pendingRequests.incrementAndGet();
        request.callback = new RequestCallback() {
            @Override
            public void onFail(ApiError error) {
                // A count of 1 means no other toggle is pending; with on then off both in flight,
                // a failure of either leaves the switch as it is.
                if (PhotoTagSwitchListener.this.controller.pendingRequests.get() == 1) {
                    PhotoTagSwitchListener.this.feedItem.photoOfYouEnabled = !isChecked;
                    PhotoTagSwitchListener.this.controller.toggle.setChecked(!isChecked);
                }
            }

            @Override
            public void onFinish() {
                PhotoTagSwitchListener.this.controller.pendingRequests.decrementAndGet();
            }
        };
        RequestExecutor.schedule(request);
    }
}
