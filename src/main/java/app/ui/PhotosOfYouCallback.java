/*
 * Handles the request that approves or otherwise changes a photo-of-you tag, and keeps the owner's
 * switch in step with it. onSuccessInBackground writes the new approval state into the media and,
 * for "approve", broadcasts an update intent. onSuccess then sets the switch, while onFail
 * restores it from the media and shows a toast. The owner's pendingRequests counter is shared with
 * other callbacks and decremented in onFinish, and the switch is touched only while that counter
 * reads zero.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class PhotosOfYouCallback extends RequestCallback {
    public final PhotosOfYouMenuController owner;
    public final String approveAction;
    public final Media session;

    public PhotosOfYouCallback(PhotosOfYouMenuController owner, String approveAction, Media media) {
        this.owner = owner;
        this.approveAction = approveAction;
        this.session = media;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int beginEvent = PerfTracer.beginEvent(this, -1653019295);
        // Falls back to the media's stored flag, which only the background success step changes,
        // so the switch shows the last confirmed state.
        if (this.owner.pendingRequests.get() == 0) {
            this.owner.toggle.setChecked(this.session.approved);
        }
        Toast.makeText(this.owner.context, R.string.people_tagging_modify_photos_of_you_failure, Toast.LENGTH_SHORT).show();
        PerfTracer.endEvent(this, 1544003599, beginEvent);
    }

    @Override
    public final void onFinish() {
        int beginEvent = PerfTracer.beginEvent(this, 727615957);
        this.owner.pendingRequests.decrementAndGet();
        PerfTracer.endEvent(this, 1150987493, beginEvent);
    }

    @Override
    public final void onSuccess(Object response) {
        int beginEvent = PerfTracer.beginEvent(this, -474743713);
        ApiResponse apiResponse = (ApiResponse) response;
        int beginEvent2 = PerfTracer.beginEvent(this, -656611482);
        // Only sync the switch once no other request is still in flight.
        if (this.owner.dialog != null && this.owner.pendingRequests.get() == 0) {
            this.owner.toggle.setChecked(this.approveAction.equals("approve"));
        }
        PerfTracer.endEvent(this, 1818236849, beginEvent2);
        PerfTracer.endEvent(this, 1693726288, beginEvent);
    }

    @Override
    public final void onSuccessInBackground(Object response) {
        int beginEvent = PerfTracer.beginEvent(this, -984012355);
        ApiResponse apiResponse = (ApiResponse) response;
        int beginEvent2 = PerfTracer.beginEvent(this, 541876597);
        // Any action string other than "approve" stores false, so the media flag agrees with the
        // value onSuccess gives the switch.
        this.session.approved = this.approveAction.equals("approve");
        this.session.refresh();
        if (this.approveAction.equals("approve")) {
            ReceiverBuilder receiverBuilder = new ReceiverBuilder(this.owner.context);
            // Receivers listening for this action learn that the photos-of-you list changed. It is
            // sent only on approval.
            String action = "com.dalnera.android.people.fragment.PhotosOfYouFragment.PHOTOS_OF_YOU_UPDATED";
            receiverBuilder.send(new Intent(Preconditions.checkNotNull(action)));
        }
        PerfTracer.endEvent(this, -2054439876, beginEvent2);
        PerfTracer.endEvent(this, -2065845023, beginEvent);
    }
}
