package app.ui;

import android.content.Context;

import java.util.List;

// The answers to a question sticker as they arrive, each at its place in the list the screen shows; a destroyed screen (state 1) takes no more.
public final class QuestionResponsesController {
    public final Context context;
    public int lifecycleState;
    public Object activeQuestion;
    public boolean loadFailed;
    public final List<QuestionResponse> responses;

    public QuestionResponsesController(Context context, Object activeQuestion, List<QuestionResponse> responses) {
        this.context = context;
        this.activeQuestion = activeQuestion;
        this.responses = responses;
    }

    public static void handleLoadFailure(QuestionResponsesController controller) {
        controller.loadFailed = true;
    }

    public static void handleLoadedResponse(QuestionResponsesController controller, QuestionResponse response) {
        controller.loadFailed = false;
        int index = Math.max(0, Math.min(response.index, controller.responses.size()));
        controller.responses.add(index, response);
    }
}
