/*
 * Sends one analytics event per answer, tagged with the call id, the question's key and the
 * answer's enum name, e.g. GOOD.
 */
package app.ui;

// Logs a video call survey's answers.
public final class SurveyLogger {
    public final String callId;

    public SurveyLogger(String callId) {
        this.callId = callId;
    }

    public void log(SurveyQuestion question, SurveyAnswer answer) {
        AnalyticsEventBuilder.create("videocall_survey_answer", "video_call").put("call_id", this.callId).put("question", question.text).put("answer", answer.name()).log();
    }
}
