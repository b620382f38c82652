/*
 * Holds references to the live-capture screen's views, found once from a single root container so
 * callers avoid repeated lookups. Plain views are resolved eagerly and their casts fix each view's
 * expected widget type, while three optional overlays are kept as LazyViewStub wrappers instead.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

// 视图控制器
public final class LiveCaptureViewHolder {

    public final LinearLayout surfaceFrame;
    public final View rootView;

    public final View captureOnView;
    public final TextView connectingTextView;
    public final View capturePrepareView;
    public final View cancelButton;
    public final ViewGroup labelRow;
    public final View headerView;
    public final TextView labelView;
    public final View viewCountContainer;
    public final TextView viewCountView;
    public final TextView endButton;
    public final TextView conditionIndicator;
    public final LazyViewStub pausedStub;
    public final LazyViewStub hintTextStub;
    public final LazyViewStub rightsCheckpointStub;

    public LiveCaptureViewHolder(View rootContainer) {
        // surface_frame
        this.rootView = rootContainer;
        // This cast fails if the layout ever gives this id to a view that is not a LinearLayout.
        this.surfaceFrame = (LinearLayout) rootContainer.findViewById(R.id.iglive_surface_view_frame);
        this.captureOnView = rootContainer.findViewById(R.id.iglive_capture_on);

        this.connectingTextView = (TextView) rootContainer.findViewById(R.id.iglive_connecting_text_view);
        this.capturePrepareView = rootContainer.findViewById(R.id.iglive_capture_prepare);
        this.cancelButton = rootContainer.findViewById(R.id.iglive_cancel_button);

        // header
        this.labelRow = (ViewGroup) rootContainer.findViewById(R.id.iglive_label_row);
        this.headerView = rootContainer.findViewById(R.id.layout_iglive_header);
        this.labelView = (TextView) rootContainer.findViewById(R.id.iglive_label);
        this.viewCountContainer = rootContainer.findViewById(R.id.iglive_view_count_container);
        // The count text is searched only inside its container, so viewCountContainer must be
        // found first and must not be null.
        this.viewCountView = (TextView) viewCountContainer.findViewById(R.id.iglive_view_count);
        this.endButton = (TextView) rootContainer.findViewById(R.id.end_button);
        this.conditionIndicator = (TextView) rootContainer.findViewById(R.id.insta_video_condition_indicator);

        // These three fields keep stubs rather than views; their contents are reached through the
        // LazyViewStub wrappers, not directly here.
        this.pausedStub = LazyViewStub.of(rootContainer, R.id.iglive_capture_paused_stub);
        this.hintTextStub = LazyViewStub.of(rootContainer, R.id.iglive_capture_hint_text_stub);
        this.rightsCheckpointStub = LazyViewStub.of(rootContainer, R.id.iglive_capture_rights_manager_checkpoint_stub);
    }
}
