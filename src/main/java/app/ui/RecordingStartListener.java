/*
 * Handles the result of starting a camera recording for the host. On success it moves a session
 * that is still preparing into recording, opens a new segment, stores it and announces it to the
 * segment listeners. The host is switched to camcorder mode whether or not the session was
 * preparing. On error it shows a cannot-use-camera dialog when the permission check passes.
 */
package app.ui;

import android.os.SystemClock;

import app.RecordingController;
import app.RecordingSegment;
import app.SegmentListener;
import app.SegmentState;

import info.greensoft.igplus.R;

public final class RecordingStartListener implements CameraCallback {
    public final CameraHost host;

    public RecordingStartListener(CameraHost host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object event) {
        RecordingStartEvent recordingStartEvent = (RecordingStartEvent) event;
        RecordingSession recordingSession = this.host.recordingSession;
        // Work happens only while the session's context is still referenced and the session is
        // PREPARING, so a late or repeated start result leaves the session untouched.
        if (!(recordingSession.contextRef.get() == null || recordingSession.state != RecordingState.PREPARING)) {
            Integer.valueOf((int) (SystemClock.elapsedRealtime() - recordingSession.prepareStartTime));
            recordingSession.state = RecordingState.RECORDING;
            RecordingController recordingController = recordingSession.controller;

            // The controller listens to its own new segment, which starts at the current elapsed
            // real time with zero elapsed duration.
            recordingController.segment = new RecordingSegment();
            recordingController.segment.listeners.add(recordingController);

            recordingController.segment.startTime = SystemClock.elapsedRealtime() + 0;
            recordingController.segment.setState(SegmentState.RECORDING);
            recordingController.segment.elapsed = 0;
            SegmentStore segmentStore = recordingController.segmentStore;
            RecordingSegment recordingSegment = recordingController.segment;
            segmentStore.segments.add(recordingSegment);
            SegmentListenerHolder segmentListenerHolder = segmentStore.listenerHolder;
            // Listeners are notified only when a listener holder is attached; the segment is
            // stored either way.
            if (segmentListenerHolder != null) {
                RecordingSegment castSegment = recordingSegment;
                for (SegmentListener listener : segmentListenerHolder.source.listeners) {
                    listener.onClipAdded(castSegment);
                }
            }
            recordingSession.controller.segment.mediaInfo = recordingStartEvent.mediaInfo;
            recordingSession.controller.segment.metadata = recordingStartEvent.metadata;
            recordingSession.handler.sendEmptyMessage(1);
        }
        this.host.cameraMode = CameraMode.CAMCORDER;
    }

    @Override
    public final void onError(Exception exception) {
        if (PermissionChecker.instance.isAllowed(this.host.owner, this.host.getContext())) {
            new DialogBuilder(this.host.getContext()).setTitle(R.string.video_call_cant_use_camera_dialog_header).setMessage(R.string.video_call_cant_use_camera_dialog_body).setPositiveButton(R.string.ok, null).create().show();
        }
    }
}
