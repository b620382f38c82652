package com.dalnera.video.videocall.analytics;

import app.ui.AnalyticsEventBuilder;
import app.ui.SurveyLogger;

// A video call's analytics: which end screen the user saw, and their answers to the call survey.
public final class VideoCallWaterfall {
    public final String callId;
    public final SurveyLogger surveyLogger;

    public VideoCallWaterfall(String callId) {
        this.callId = callId;
        this.surveyLogger = new SurveyLogger(callId);
    }

    public void logEvent(app.ui.CallEvent event) {
        AnalyticsEventBuilder.create("videocall_event", "video_call").put("call_id", this.callId).put("event", event.name()).log();
    }

    public void logEndScreen(VideoCallWaterfall$EndScreenType screenType) {
        AnalyticsEventBuilder.create("videocall_end_screen_shown", "video_call").put("call_id", this.callId).put("screen", screenType.name()).log();
    }
}
