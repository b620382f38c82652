/*
 * Holds the views of the full end-of-call layout, found by id in the given view, with two lazy
 * stubs for the call-again row and the feedback row.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class CallEndViews {
    public final TextView titleView;

    
    public final TextView subtitleView;

    
    public final LazyViewStub callAgainControls;

    
    /**
     * Null until CallEndController's no-answer path binds it, as is cancelButton.
     */
    public View callAgainButton;

    
    public View cancelButton;

    
    public final LazyViewStub feedbackControls;

    
    /**
     * The listener that the buttons of both rows are bound to; CallEndScreen sets its callback.
     */
    public final FeedbackListener feedbackListener;

    
    /**
     * Positive, negative and close buttons stay null until CallEndScreen.showFeedback first binds
     * them.
     */
    public View positiveButton;

    
    public View negativeButton;

    
    public View closeButton;

    
    public final ImageView avatarFacepile;

    public CallEndViews(View view, FeedbackListener feedbackListener) {
        this.titleView = (TextView) view.findViewById(R.id.videocall_end_title);
        this.subtitleView = (TextView) view.findViewById(R.id.videocall_end_subtitle);
        this.callAgainControls = LazyViewStub.create(view, R.id.videocall_call_again_controls);
        this.feedbackControls = LazyViewStub.create(view, R.id.videocall_user_feedback);
        this.feedbackListener = feedbackListener;
        this.avatarFacepile = (ImageView) view.findViewById(R.id.videocall_end_facepile);
    }
}
